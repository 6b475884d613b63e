/*
 * Models a dealer branch: its schedule settings, time zone, name and photo, a link to an address
 * and a dealer, and nine child collections such as agents, phones, departments, schedules and
 * vehicles. Address and dealer each exist both as a UUID key and as an optional loaded object, and
 * the object setters keep the key in step. Every child list starts as an empty ArrayList, so
 * callers can add to it without a null check until a setter replaces it. compareTo orders branches
 * newest first, and autoFill defaults the id, creation time and dealerId.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.Address;
import cc.brilavel.customerdata.models.custom.Agent;
import cc.brilavel.customerdata.models.custom.Branch;
import cc.brilavel.customerdata.models.custom.BranchPhone;
import cc.brilavel.customerdata.models.custom.Dealer;
import cc.brilavel.customerdata.models.custom.DealerCustomer;
import cc.brilavel.customerdata.models.custom.DealerService;
import cc.brilavel.customerdata.models.custom.Department;
import cc.brilavel.customerdata.models.custom.DepartmentTimeGroup;
import cc.brilavel.customerdata.models.custom.Schedule;
import cc.brilavel.customerdata.models.custom.SchedulePeriod;
import cc.brilavel.customerdata.models.custom.Vehicle;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class BranchGenerated extends BaseModel<UUID> {

    /* ------------------------------------------------------------------------------- */
    /* Fields                                                                          */
    /* ------------------------------------------------------------------------------- */

    private DateTime dateCreated;

    private DateTime dateModified;

    private UUID addressId;

    private UUID dealerId;

    /**
     * These are Integer wrappers, so each can be null until assigned; unboxing one into an int
     * while unset would throw.
     */
    private Integer scheduleDailyCapacity;

    private Integer scheduleInterval;

    private Integer timeZone;

    private String name;

    private String photo;

    private Address address;
    private Dealer dealer;

    /**
     * Each list is created with the object, so a new branch reports zero agents, phones and so on
     * rather than null.
     */
    private List<Agent> agent = new ArrayList<>();
    private List<BranchPhone> branchPhone = new ArrayList<>();
    private List<DealerCustomer> dealerCustomer = new ArrayList<>();
    private List<DealerService> dealerService = new ArrayList<>();
    private List<Department> department = new ArrayList<>();
    private List<DepartmentTimeGroup> departmentTimeGroup = new ArrayList<>();
    private List<Schedule> schedule = new ArrayList<>();
    private List<SchedulePeriod> schedulePeriod = new ArrayList<>();
    private List<Vehicle> vehicle = new ArrayList<>();

    /* ------------------------------------------------------------------------------- */
    /* Properties                                                                      */
    /* ------------------------------------------------------------------------------- */
    public DateTime getDateCreated() { return dateCreated; }
    public void setDateCreated(DateTime newValue) {  dateCreated = newValue; }

    public DateTime getDateModified() { return dateModified; }
    /**
     * Not touched by autoFill or any other member here; callers must maintain it themselves.
     */
    public void setDateModified(DateTime newValue) {  dateModified = newValue; }

    public UUID getAddressId() { return addressId; }
    public void setAddressId(UUID newValue) {  addressId = newValue; }

    public UUID getDealerId() { return dealerId; }
    public void setDealerId(UUID newValue) {  dealerId = newValue; }

    public Integer getScheduleDailyCapacity() { return scheduleDailyCapacity; }
    public void setScheduleDailyCapacity(Integer newValue) {  scheduleDailyCapacity = newValue; }

    public Integer getScheduleInterval() { return scheduleInterval; }
    public void setScheduleInterval(Integer newValue) {  scheduleInterval = newValue; }

    public Integer getTimeZone() { return timeZone; }
    public void setTimeZone(Integer newValue) {  timeZone = newValue; }

    public String getName() { return name; }
    public void setName(String newValue) { name = newValue; }

    public String getPhoto() { return photo; }
    public void setPhoto(String newValue) { photo = newValue; }


    public Address getAddress() { return address; }
    public void setAddress(Address newValue) {
        address = newValue;
        // Copies the address's id into addressId; passing null drops the object but keeps the old
        // addressId.
        if (newValue != null) addressId = newValue.getId();
    }

    public Dealer getDealer() { return dealer; }
    public void setDealer(Dealer newValue) {
        dealer = newValue;
        if (newValue != null) dealerId = newValue.getId();
    }

    public List<Agent> getAgent() { return agent; }
    /**
     * Stores the caller's list reference as given, so later changes to that list show up here, and
     * passing null makes getAgent return null; every list setter below behaves the same way.
     */
    public void setAgent(List<Agent> newValue) {  agent = newValue; }

    public List<BranchPhone> getBranchPhone() { return branchPhone; }
    public void setBranchPhone(List<BranchPhone> newValue) {  branchPhone = newValue; }

    public List<DealerCustomer> getDealerCustomer() { return dealerCustomer; }
    public void setDealerCustomer(List<DealerCustomer> newValue) {  dealerCustomer = newValue; }

    public List<DealerService> getDealerService() { return dealerService; }
    public void setDealerService(List<DealerService> newValue) {  dealerService = newValue; }

    public List<Department> getDepartment() { return department; }
    public void setDepartment(List<Department> newValue) {  department = newValue; }

    public List<DepartmentTimeGroup> getDepartmentTimeGroup() { return departmentTimeGroup; }
    public void setDepartmentTimeGroup(List<DepartmentTimeGroup> newValue) {  departmentTimeGroup = newValue; }

    public List<Schedule> getSchedule() { return schedule; }
    public void setSchedule(List<Schedule> newValue) {  schedule = newValue; }

    public List<SchedulePeriod> getSchedulePeriod() { return schedulePeriod; }
    public void setSchedulePeriod(List<SchedulePeriod> newValue) {  schedulePeriod = newValue; }

    public List<Vehicle> getVehicle() { return vehicle; }
    public void setVehicle(List<Vehicle> newValue) {  vehicle = newValue; }

    /* ------------------------------------------------------------------------------- */
    /* Behaviour                                                                       */
    /* ------------------------------------------------------------------------------- */

    @Override
    public int compareTo(Object another) {
        // Seleciona o objeto mais recente da lista.
        if (!(another instanceof Branch))
            return -1;

        DateTime anotherTime = ((Branch) another).getDateCreated();
        DateTime thisTime = this.getDateCreated();

        // Computed before the date check, so both branches need a non-null id even when the dates
        // alone would decide.
        int result = ((Branch) another).getId().compareTo(this.getId());

        if (anotherTime != null && thisTime != null) {
            // Reversed comparison: a branch created at 09:00 compared with one created at 08:00
            // gives a negative value, so the newer branch sorts ahead.
            int dateComparison = ((Branch) another).getDateCreated().compareTo(this.getDateCreated());
            if (dateComparison != 0) {
                return dateComparison;
            }
        }

        // Reached when either date is null or both are equal; ordering then falls back to
        // descending id.
        return result;
    }

    @Override
    public void autoFill() {
        super.autoFill();

        // A random UUID is assigned only when missing, so ids set by the caller or already loaded
        // survive.
        if (this.getId() == null) {
            this.setId(UUID.randomUUID());
        }

        if (this.getDateCreated() == null) {
            this.setDateCreated(DateTime.now(DateTimeZone.UTC));
        }

        // Reads AppData.getDealer() only when no dealer key is present, tying new branches to the
        // current dealer.
        if (this.getDealerId() == null) {
            this.setDealerId(AppData.getDealer().getId());
        }
    }
}
