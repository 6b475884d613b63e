/*
 * Holds one geographic fix for a customer (latitude, longitude and precision as nullable Doubles)
 * with its creation and modification times. As a SyncableModel it can be wrapped into a
 * CustomerLocationBox for syncing. The customer link is kept both as an object and as customerId:
 * setCustomer keeps the id in step, while setCustomerId leaves the object alone. autoFill assigns
 * a random id, the current customer's id and a UTC creation time wherever these are still null,
 * and compareTo relies on those ids being present.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.SyncableModel;
import cc.brilavel.customerdata.models.custom.Customer;
import cc.brilavel.customerdata.models.custom.CustomerLocation;
import cc.brilavel.customerdata.sync.boxes.CustomerLocationBox;
import cc.brilavel.customerdata.sync.boxes.GenericBox;

import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class CustomerLocationGenerated extends SyncableModel<UUID> {
	private DateTime dateCreated;
	private DateTime dateModified;
	private Double latitude;
	public Double getLatitude() { return latitude; }
	public void setLatitude(Double newValue) { this.latitude = newValue; }
	private Double longitude;
	public Double getLongitude() { return longitude; }
	public void setLongitude(Double newValue) { this.longitude = newValue; }
	private Double precision;
	public Double getPrecision() { return precision; }
	public void setPrecision(Double newValue) { this.precision = newValue; }
	private UUID customerId;
	public UUID getCustomerId(){ return customerId; }
	public void setCustomerId(UUID customerId){ this.customerId = customerId; }
	private Customer customer;
	public Customer getCustomer(){ return customer; }
	/**
	 * Passing null clears the object but keeps the previous customerId, so the id still points at
	 * the old customer.
	 */
	public void setCustomer(Customer customer){ this.customer = customer; if (customer != null){ this.customerId = customer.getId(); }}

	public DateTime getDateCreated(){ return dateCreated; }
	public void setDateCreated(DateTime dateCreatedValue){ this.dateCreated = dateCreatedValue; }
	public DateTime getDateModified(){ return dateModified; }
	public void setDateModified(DateTime dateModifiedValue){ this.dateModified = dateModifiedValue; }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends GenericBox> T getBoxedCopy() {
        CustomerLocationBox copy = new CustomerLocationBox();
        // The cast assumes copy() returns a CustomerLocation, which holds only when the runtime
        // object is one. The unchecked cast to T then hands the box to whatever box type the
        // caller expects.
        copy.setObject((CustomerLocation)copy());
        return (T) copy;
    }

    @Override
    public int compareTo(Object another){
        int compared = -1;
        if ((another instanceof CustomerLocation)) {
            DateTime anotherDate = ((CustomerLocation) another).getDateCreated();
            DateTime thisDate = this.getDateCreated();
            // Ids are compared in reverse (another against this), so without usable dates the
            // higher id sorts first. Both ids must be non-null here, or UUID.compareTo throws.
            compared = ((CustomerLocation) another).getId().compareTo(this.getId());
            if ((anotherDate != null) && (thisDate != null)) {
                // Also reversed, so newest first: a location created at 11:00 sorts before one
                // created at 10:00. Equal or missing dates fall back to the id result, and any
                // object that is not a CustomerLocation gets -1.
                int dateCompared =  ((CustomerLocation) another).getDateCreated().compareTo(this.getDateCreated());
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
        // AppData.getCustomer() is consulted only when no customer id is set, so an id already set
        // through setCustomer wins.
        if (this.getCustomerId() == null) { this.setCustomerId(AppData.getCustomer().getId()); }
        if (this.getDateCreated() == null) { this.setDateCreated(DateTime.now(DateTimeZone.UTC)); }
    }

}
