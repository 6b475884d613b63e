/*
 * Stores one labelled phone number for a customer, with creation and modification times. The
 * customer link is kept both as an object and as customerId. compareTo orders phones newest first
 * using ids and creation dates. autoFill fills id, customerId and dateCreated only where they are
 * still null, so calling it again keeps existing values.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.Customer;
import cc.brilavel.customerdata.models.custom.CustomerPhone;

import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class CustomerPhoneGenerated extends BaseModel<UUID> {
	private DateTime dateCreated;
	private DateTime dateModified;
	private UUID customerId;
	public UUID getCustomerId(){ return customerId; }
	public void setCustomerId(UUID customerId){ this.customerId = customerId; }
	private String label;
	public String getLabel() { return label; }
	public void setLabel(String newValue) { this.label = newValue; }
	private String phone;
	public String getPhone() { return phone; }
	public void setPhone(String newValue) { this.phone = newValue; }
	private Customer customer;
	public Customer getCustomer(){ return customer; }
	/**
	 * A null customer clears the object but leaves customerId unchanged; setCustomerId, in turn,
	 * never updates the object.
	 */
	public void setCustomer(Customer customer){ this.customer = customer; if (customer != null){ this.customerId = customer.getId(); }}

	public DateTime getDateCreated(){ return dateCreated; }
	public void setDateCreated(DateTime dateCreatedValue){ this.dateCreated = dateCreatedValue; }
	public DateTime getDateModified(){ return dateModified; }
	public void setDateModified(DateTime dateModifiedValue){ this.dateModified = dateModifiedValue; }

    @Override
    public int compareTo(Object another){
        int compared = -1;
        if ((another instanceof CustomerPhone)) {
            DateTime anotherDate = ((CustomerPhone) another).getDateCreated();
            DateTime thisDate = this.getDateCreated();
            // Reversed comparison: for equal or missing dates, a phone whose id compares higher
            // sorts first. A phone without an id makes this throw, so ids should be set, for
            // example by autoFill, before sorting.
            compared = ((CustomerPhone) another).getId().compareTo(this.getId());
            if ((anotherDate != null) && (thisDate != null)) {
                // Example: a phone created on day 2 compared with one created on day 1 gives a
                // negative result, so the newer one sorts first. Equal dates leave the id result
                // in place.
                int dateCompared =  ((CustomerPhone) another).getDateCreated().compareTo(this.getDateCreated());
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
        if (this.getCustomerId() == null) { this.setCustomerId(AppData.getCustomer().getId()); }
        // The creation time is stamped in UTC; a value set before autoFill runs is kept.
        if (this.getDateCreated() == null) { this.setDateCreated(DateTime.now(DateTimeZone.UTC)); }
    }

}
