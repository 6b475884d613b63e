/*
 * Links a customer to a dealer and, optionally, to a branch, and records the last login time from
 * Android and from iOS separately. Each of the three links is stored as an object and as an id,
 * and the object setters copy the id over. autoFill fills id, customerId, dateCreated and dealerId
 * only when they are null, taking both ids from AppData. compareTo sorts records newest first by
 * creation date and falls back to reverse id order.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.Branch;
import cc.brilavel.customerdata.models.custom.Customer;
import cc.brilavel.customerdata.models.custom.Dealer;
import cc.brilavel.customerdata.models.custom.DealerCustomer;

import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class DealerCustomerGenerated extends BaseModel<UUID> {
    /**
     * The two last-login times change only through their setters; autoFill leaves them null.
     */
    private DateTime androidLastLogin;
    private DateTime dateCreated;
    private DateTime dateModified;
    private DateTime iOSLastLogin;
    private UUID branchId;
    public UUID getBranchId(){ return branchId; }
    public void setBranchId(UUID branchId){ this.branchId = branchId; }
    private UUID customerId;
    public UUID getCustomerId(){ return customerId; }
    public void setCustomerId(UUID customerId){ this.customerId = customerId; }
    private UUID dealerId;
    public UUID getDealerId(){ return dealerId; }
    public void setDealerId(UUID dealerId){ this.dealerId = dealerId; }
    private Branch branch;
    public Branch getBranch(){ return branch; }
    /**
     * Each object setter copies the id only for a non-null argument. Passing null clears the
     * object but keeps the old branchId, customerId or dealerId; the same holds for setCustomer
     * and setDealer.
     */
    public void setBranch(Branch branch){ this.branch = branch; if (branch != null){ this.branchId = branch.getId(); }}
    private Customer customer;
    public Customer getCustomer(){ return customer; }
    public void setCustomer(Customer customer){ this.customer = customer; if (customer != null){ this.customerId = customer.getId(); }}
    private Dealer dealer;
    public Dealer getDealer(){ return dealer; }
    public void setDealer(Dealer dealer){ this.dealer = dealer; if (dealer != null){ this.dealerId = dealer.getId(); }}

    public DateTime getAndroidLastLogin(){ return androidLastLogin; }
    public void setAndroidLastLogin(DateTime androidLastLoginValue){ this.androidLastLogin = androidLastLoginValue; }
    public DateTime getDateCreated(){ return dateCreated; }
    public void setDateCreated(DateTime dateCreatedValue){ this.dateCreated = dateCreatedValue; }
    public DateTime getDateModified(){ return dateModified; }
    public void setDateModified(DateTime dateModifiedValue){ this.dateModified = dateModifiedValue; }
    public DateTime getiOSLastLogin(){ return iOSLastLogin; }
    public void setiOSLastLogin(DateTime iOSLastLoginValue){ this.iOSLastLogin = iOSLastLoginValue; }


	@Override
    public int compareTo(Object another){
        int compared = -1;
        if ((another instanceof DealerCustomer)) {
            DateTime anotherDate = ((DealerCustomer) another).getDateCreated();
            DateTime thisDate = this.getDateCreated();
            // Id order is reversed, and both records need ids or this throws; a non-DealerCustomer
            // argument returns -1.
            compared = ((DealerCustomer) another).getId().compareTo(this.getId());
            if ((anotherDate != null) && (thisDate != null)) {
                // A date difference overrides the id result, so a link created later sorts ahead
                // of an earlier one.
                int dateCompared =  ((DealerCustomer) another).getDateCreated().compareTo(this.getDateCreated());
                if (dateCompared != 0)
                    compared = dateCompared;
            }
        }
        return compared;
    }

    @Override
    public void autoFill() {
        super.autoFill();
        if (this.getId() == null) { this.setId(UUID.randomUUID()); }
        // customerId and dealerId each come from AppData only when unset. AppData.getCustomer()
        // and AppData.getDealer() must then return an object, because getId() is called on the
        // result.
        if (this.getCustomerId() == null) { this.setCustomerId(AppData.getCustomer().getId()); }
        if (this.getDateCreated() == null) { this.setDateCreated(DateTime.now(DateTimeZone.UTC)); }
        if (this.getDealerId() == null) { this.setDealerId(AppData.getDealer().getId()); }
    }

}
