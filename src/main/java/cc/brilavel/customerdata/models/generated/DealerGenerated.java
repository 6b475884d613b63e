/*
 * Describes a dealer, which is the parent of many other records. It holds a set of child
 * collections plus its own settings: colours, app identifiers, contact emails, scheduler and
 * display flags, and a link to a manufacturer kept as both an object and manufacturerId. Every
 * list starts empty and is handed out and replaced by reference. Unlike the child models, autoFill
 * here fills only the dealer's own id and creation time; it touches no foreign key or list.
 * compareTo orders dealers newest first by creation date, with reverse id order as the tie-break.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.Agent;
import cc.brilavel.customerdata.models.custom.AgentRole;
import cc.brilavel.customerdata.models.custom.AppVersion;
import cc.brilavel.customerdata.models.custom.Branch;
import cc.brilavel.customerdata.models.custom.Chat;
import cc.brilavel.customerdata.models.custom.ConsolidatedData;
import cc.brilavel.customerdata.models.custom.CustomerAPNS;
import cc.brilavel.customerdata.models.custom.CustomerAuthCode;
import cc.brilavel.customerdata.models.custom.CustomerGCM;
import cc.brilavel.customerdata.models.custom.Dealer;
import cc.brilavel.customerdata.models.custom.DealerCustomer;
import cc.brilavel.customerdata.models.custom.DealerHoliday;
import cc.brilavel.customerdata.models.custom.DealerService;
import cc.brilavel.customerdata.models.custom.Inspection;
import cc.brilavel.customerdata.models.custom.Manufacturer;
import cc.brilavel.customerdata.models.custom.SurveyQuestion;
import cc.brilavel.customerdata.models.custom.Vehicle;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class DealerGenerated extends BaseModel<UUID> {
/**
 *  List Functions.
 */
    private List<Agent> agent = new ArrayList<>();
    /**
     * Each list starts as an empty ArrayList, so a new dealer's getters return an empty list, not
     * null. The getter returns the live list, so adding to it changes this dealer directly.
     */
    public List<Agent> getAgent(){ return agent; }
    /**
     * The setter stores the given list itself, not a copy; after setAgent(null), getAgent returns
     * null. The same holds for every list setter below.
     */
    public void setAgent(List<Agent> agent){ this.agent = agent; }
    private List<AgentRole> agentRole = new ArrayList<>();
    public List<AgentRole> getAgentRole(){ return agentRole; }
    public void setAgentRole(List<AgentRole> agentRole){ this.agentRole = agentRole; }
    private List<AppVersion> appVersion = new ArrayList<>();
    public List<AppVersion> getAppVersion(){ return appVersion; }
    public void setAppVersion(List<AppVersion> appVersion){ this.appVersion = appVersion; }
    private List<Branch> branch = new ArrayList<>();
    /**
     * Adding a Branch here changes only this list. Records such as DealerService keep their own
     * branchId, which this list does not set.
     */
    public List<Branch> getBranch(){ return branch; }
    public void setBranch(List<Branch> branch){ this.branch = branch; }
    private List<Chat> chat = new ArrayList<>();
    public List<Chat> getChat(){ return chat; }
    public void setChat(List<Chat> chat){ this.chat = chat; }
    private List<ConsolidatedData> consolidatedData = new ArrayList<>();
    public List<ConsolidatedData> getConsolidatedData(){ return consolidatedData; }
    public void setConsolidatedData(List<ConsolidatedData> consolidatedData){ this.consolidatedData = consolidatedData; }
    private List<CustomerAPNS> customerAPNS = new ArrayList<>();
    public List<CustomerAPNS> getCustomerAPNS(){ return customerAPNS; }
    public void setCustomerAPNS(List<CustomerAPNS> customerAPNS){ this.customerAPNS = customerAPNS; }
    private List<CustomerAuthCode> customerAuthCode = new ArrayList<>();
    public List<CustomerAuthCode> getCustomerAuthCode(){ return customerAuthCode; }
    public void setCustomerAuthCode(List<CustomerAuthCode> customerAuthCode){ this.customerAuthCode = customerAuthCode; }
    private List<CustomerGCM> customerGCM = new ArrayList<>();
    public List<CustomerGCM> getCustomerGCM(){ return customerGCM; }
    public void setCustomerGCM(List<CustomerGCM> customerGCM){ this.customerGCM = customerGCM; }
    private List<DealerCustomer> dealerCustomer = new ArrayList<>();
    /**
     * A DealerCustomer added here keeps its own dealerId. If that id is null, its autoFill takes
     * it from AppData.getDealer(), not from this dealer.
     */
    public List<DealerCustomer> getDealerCustomer(){ return dealerCustomer; }
    public void setDealerCustomer(List<DealerCustomer> dealerCustomer){ this.dealerCustomer = dealerCustomer; }
    private List<DealerHoliday> dealerHoliday = new ArrayList<>();
    /**
     * As with DealerCustomer, a DealerHoliday in this list gets its dealerId from AppData in
     * autoFill unless it was set through setDealer or setDealerId.
     */
    public List<DealerHoliday> getDealerHoliday(){ return dealerHoliday; }
    public void setDealerHoliday(List<DealerHoliday> dealerHoliday){ this.dealerHoliday = dealerHoliday; }
    private List<DealerService> dealerService = new ArrayList<>();
    /**
     * A DealerService added here is not linked back to this dealer; call its setDealer to copy
     * this dealer's id into it.
     */
    public List<DealerService> getDealerService(){ return dealerService; }
    public void setDealerService(List<DealerService> dealerService){ this.dealerService = dealerService; }
    private List<Inspection> inspection = new ArrayList<>();
    public List<Inspection> getInspection(){ return inspection; }
    public void setInspection(List<Inspection> inspection){ this.inspection = inspection; }
    private List<SurveyQuestion> surveyQuestion = new ArrayList<>();
    public List<SurveyQuestion> getSurveyQuestion(){ return surveyQuestion; }
    public void setSurveyQuestion(List<SurveyQuestion> surveyQuestion){ this.surveyQuestion = surveyQuestion; }
    private List<Vehicle> vehicle = new ArrayList<>();
    public List<Vehicle> getVehicle(){ return vehicle; }
    public void setVehicle(List<Vehicle> vehicle){ this.vehicle = vehicle; }
/**
 *  List Functions end.
*/
    private String accentColor;
    /**
     * Both colours are plain strings with no format check; any value, including null, is stored as
     * given.
     */
    private String baseColor;
    private String bundleIdentifier;
    private DateTime dateCreated;
    private DateTime dateModified;
    private String directorEmail;
    /**
     * The four flags are Boolean wrappers, so each can be true, false or null, and null is the
     * value until a setter is called.
     */
    private Boolean fullSchedulerForCustomer;
    private Boolean fullSchedulerForDealer;
    private Boolean generic;
    private Boolean hideInspectionsPrice;
    /**
     * appleAppId is an Integer and stays null until set; autoFill does not fill it.
     */
    private Integer appleAppId;
    private String name;
    private String packageName;
    private String supportEmail;
    private UUID manufacturerId;
    public UUID getManufacturerId(){ return manufacturerId; }
    public void setManufacturerId(UUID manufacturerId){ this.manufacturerId = manufacturerId; }
    private Manufacturer manufacturer;
    public Manufacturer getManufacturer(){ return manufacturer; }
    /**
     * A null manufacturer clears the object but keeps the previous manufacturerId;
     * setManufacturerId never updates the object.
     */
    public void setManufacturer(Manufacturer manufacturer){ this.manufacturer = manufacturer; if (manufacturer != null){ this.manufacturerId = manufacturer.getId(); }}

    /**
     * These getters return a Boolean that may be null. Using one directly in a condition unboxes
     * it and throws NullPointerException when the flag was never set.
     */
    public Boolean isFullSchedulerForCustomer(){ return fullSchedulerForCustomer; }
    public void setFullSchedulerForCustomer(Boolean fullSchedulerForCustomerValue){ this.fullSchedulerForCustomer = fullSchedulerForCustomerValue; }
    public Boolean isFullSchedulerForDealer(){ return fullSchedulerForDealer; }
    public void setFullSchedulerForDealer(Boolean fullSchedulerForDealerValue){ this.fullSchedulerForDealer = fullSchedulerForDealerValue; }
    public Boolean isGeneric(){ return generic; }
    public void setGeneric(Boolean genericValue){ this.generic = genericValue; }
    public Boolean isHideInspectionsPrice(){ return hideInspectionsPrice; }
    public void setHideInspectionsPrice(Boolean hideInspectionsPriceValue){ this.hideInspectionsPrice = hideInspectionsPriceValue; }

    public String getAccentColor(){ return accentColor; }
    public void setAccentColor(String accentColorValue){ this.accentColor = accentColorValue; }
    public String getBaseColor(){ return baseColor; }
    public void setBaseColor(String baseColorValue){ this.baseColor = baseColorValue; }
    public String getBundleIdentifier(){ return bundleIdentifier; }
    public void setBundleIdentifier(String bundleIdentifierValue){ this.bundleIdentifier = bundleIdentifierValue; }
    public DateTime getDateCreated(){ return dateCreated; }
    public void setDateCreated(DateTime dateCreatedValue){ this.dateCreated = dateCreatedValue; }
    public DateTime getDateModified(){ return dateModified; }
    public void setDateModified(DateTime dateModifiedValue){ this.dateModified = dateModifiedValue; }
    public String getDirectorEmail(){ return directorEmail; }
    public void setDirectorEmail(String directorEmailValue){ this.directorEmail = directorEmailValue; }
    /**
     * The getter returns the wrapper as stored, so callers converting it to an int must handle
     * null first.
     */
    public Integer getAppleAppId(){ return appleAppId; }
    public void setAppleAppId(Integer appleAppIdValue){ this.appleAppId = appleAppIdValue; }
    public String getName(){ return name; }
    public void setName(String nameValue){ this.name = nameValue; }
    public String getPackageName(){ return packageName; }
    public void setPackageName(String packageNameValue){ this.packageName = packageNameValue; }
    public String getSupportEmail(){ return supportEmail; }
    public void setSupportEmail(String supportEmailValue){ this.supportEmail = supportEmailValue; }

    @Override
    public int compareTo(Object another){
        int compared = -1;
        if ((another instanceof Dealer)) {
            DateTime anotherDate = ((Dealer) another).getDateCreated();
            DateTime thisDate = this.getDateCreated();
            // Id order is reversed (another against this). Both dealers need ids, and a non-Dealer
            // argument returns -1.
            compared = ((Dealer) another).getId().compareTo(this.getId());
            if ((anotherDate != null) && (thisDate != null)) {
                // When both dates are present and differ, the newer dealer sorts first, for
                // example one created in March before one created in January.
                int dateCompared =  ((Dealer) another).getDateCreated().compareTo(this.getDateCreated());
                if (dateCompared != 0)
                    compared = dateCompared;
            }
        }
        return compared;
    }
    
    @Override
    public void autoFill() {
        super.autoFill();
        // Only the dealer's own id and creation time are filled. manufacturerId and the child
        // lists are left as they are.
        if (this.getId() == null) { this.setId(UUID.randomUUID()); }
        if (this.getDateCreated() == null) { this.setDateCreated(DateTime.now(DateTimeZone.UTC)); }
    }

}
