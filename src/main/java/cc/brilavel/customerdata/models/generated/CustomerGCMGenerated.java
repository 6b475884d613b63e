/*
 * Stores one GCM push registration: the GCM id string and an installation key, plus links to a
 * customer and a dealer kept as objects and UUID keys. The object setters copy the id into the
 * key, but setting a key leaves the object unchanged. compareTo sorts newer records first by
 * creation date with reversed id order as the fallback, and autoFill supplies a missing id,
 * customer key, creation time and dealer key.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.Customer;
import cc.brilavel.customerdata.models.custom.CustomerGCM;
import cc.brilavel.customerdata.models.custom.Dealer;

import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class CustomerGCMGenerated extends BaseModel<UUID> {
	private Customer customer;
	private UUID customerId;
	private DateTime dateCreated;
	private DateTime dateModified;
	private Dealer dealer;
	private UUID dealerId;
	/**
	 * The installation key has no matching object field, and autoFill leaves it null unless a
	 * caller sets it.
	 */
	private UUID installationId;
	private String GCMId;
	
	public CustomerGCMGenerated() {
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
	
	public UUID getInstallationId() {
		return this.installationId;
	}
	
	public void setInstallationId(UUID newValue) {
		this.installationId = newValue;
	}
	
	public String getGCMId() {
		return this.GCMId;
	}
	
	public void setGCMId(String newValue) {
		this.GCMId = newValue;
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
	 * A null dealer clears the object only; dealerId keeps its earlier value.
	 */
	public void setDealer(Dealer newValue) {
		this.dealer = newValue;
		if (newValue != null)
			this.dealerId = newValue.getId();
	}
	
	@Override
	public int compareTo(Object another) {
		int result=-1;
	    // Arguments that are not CustomerGCM always compare as -1.
	    if (!(another instanceof CustomerGCM)) return result;
	    
        DateTime anotherDate = ((CustomerGCM) another).getDateCreated();
        DateTime thisDate = this.getDateCreated();
        
        // Reversed operands sort ids in descending order; this is the result when a date is null
        // or both dates are equal.
        result = ((CustomerGCM) another).getId().compareTo(getId()); //order by ID comes replace by DateCreated when exists
        if (anotherDate != null && thisDate != null) {
	        // For example, with this created at 10:00 and another at 09:00 the comparison is
	        // negative, so the newer record sorts first.
	        int dateComparison = ((CustomerGCM) another).getDateCreated().compareTo(getDateCreated()); //order by DateCreated when exists
	        if (dateComparison != 0) result = dateComparison;
        }
	    return result;
	}
	
	/**
	 * Fills each field only when null, after the base step; AppData must return a customer and a
	 * dealer whenever those keys are missing, because getId is called on what it returns.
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
