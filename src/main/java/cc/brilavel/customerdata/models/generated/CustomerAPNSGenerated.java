/*
 * Stores one push registration: an APNS id string plus links to a customer and a dealer, each held
 * as an object and as a UUID key. setCustomer and setDealer copy the object's id into the key, but
 * the key setters never touch the objects. compareTo puts newer records first by creation date
 * with reversed id order as the fallback, and autoFill supplies a missing id, customer key,
 * creation time and dealer key.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.Customer;
import cc.brilavel.customerdata.models.custom.CustomerAPNS;
import cc.brilavel.customerdata.models.custom.Dealer;

import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class CustomerAPNSGenerated extends BaseModel<UUID> {
	private Customer customer;
	private UUID customerId;
	private DateTime dateCreated;
	private DateTime dateModified;
	private Dealer dealer;
	private UUID dealerId;
	private String APNSId;
	
	public CustomerAPNSGenerated() {
		super();
	}
	
	public DateTime getDateCreated() {
		return this.dateCreated;
	}
	
	public void setDateCreated(DateTime newValue) {
		this.dateCreated = newValue;
	}
	
	public DateTime getDateModified() {
		return this.dateModified;
	}
	
	public void setDateModified(DateTime newValue) {
		this.dateModified = newValue;
	}
	
	public UUID getCustomerId() {
		return this.customerId;
	}
	
	public void setCustomerId(UUID newValue) {
		this.customerId = newValue;
	}
	
	public UUID getDealerId() {
		return this.dealerId;
	}
	
	public void setDealerId(UUID newValue) {
		this.dealerId = newValue;
	}
	
	public String getAPNSId() {
		return this.APNSId;
	}
	
	public void setAPNSId(String newValue) {
		this.APNSId = newValue;
	}
	
	public Customer getCustomer() {
		return this.customer;
	}
	
	public void setCustomer(Customer newValue) {
		this.customer = newValue;
		if (newValue != null)
			this.customerId = newValue.getId();
	}
	
	public Dealer getDealer() {
		return this.dealer;
	}
	
	/**
	 * A null dealer clears only the object; dealerId keeps its earlier value.
	 */
	public void setDealer(Dealer newValue) {
		this.dealer = newValue;
		if (newValue != null)
			this.dealerId = newValue.getId();
	}
	
	@Override
	public int compareTo(Object another) {
		int result=-1;
	    // Arguments that are not CustomerAPNS always yield -1.
	    if (!(another instanceof CustomerAPNS)) return result;
	    
        DateTime anotherDate = ((CustomerAPNS) another).getDateCreated();
        DateTime thisDate = this.getDateCreated();
        
        // Reversed comparison, so ids sort in descending order; this stands when either date is
        // null or the dates match.
        result = ((CustomerAPNS) another).getId().compareTo(getId()); //order by ID comes replace by DateCreated when exists
        if (anotherDate != null && thisDate != null) {
	        // Newer creation dates sort first, and a zero result keeps the id order from the line
	        // above.
	        int dateComparison = ((CustomerAPNS) another).getDateCreated().compareTo(getDateCreated()); //order by DateCreated when exists
	        if (dateComparison != 0) result = dateComparison;
        }
	    return result;
	}
	
	/**
	 * Each field is filled only when null, after the base step; the customer and dealer keys are
	 * read from AppData's current customer and dealer, so AppData must return both whenever those
	 * keys are missing.
	 */
	public void autoFill() {
		super.autoFill();
		if (getId()==null) {
			setId(UUID.randomUUID());
		}
		if (getCustomerId()==null) {
			setCustomerId(AppData.getCustomer().getId());
		}
		if (getDateCreated()==null) {
			setDateCreated(DateTime.now(DateTimeZone.UTC));
		}
		if (getDealerId()==null) {
			setDealerId(AppData.getDealer().getId());
		}
	}
}
