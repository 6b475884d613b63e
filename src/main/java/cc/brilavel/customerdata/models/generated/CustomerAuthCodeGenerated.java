/*
 * Holds a code string, a phone number and a validated flag, linked to a customer and a dealer that
 * are each kept as an object and as a UUID key. The object setters copy the id into the key, while
 * the key setters leave the objects as they are. compareTo sorts newer codes first by creation
 * date and falls back to reversed id order, and autoFill fills a missing id, customer key,
 * creation time and dealer key from AppData and the UTC clock.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.Customer;
import cc.brilavel.customerdata.models.custom.CustomerAuthCode;
import cc.brilavel.customerdata.models.custom.Dealer;

import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class CustomerAuthCodeGenerated extends BaseModel<UUID> {
	private String code;
	private Customer customer;
	private UUID customerId;
	private DateTime dateCreated;
	private DateTime dateModified;
	private Dealer dealer;
	private UUID dealerId;
	private String phone;
	/**
	 * Boxed Boolean that starts as null, so isValidated can return null, and unboxing that into a
	 * boolean throws NullPointerException.
	 */
	private Boolean validated;
	
	public CustomerAuthCodeGenerated() {
		super();
	}
	
	public Boolean isValidated() {
		return this.validated;
	}
	
	public void setValidated(Boolean newValue) {
		this.validated = newValue;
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
	
	public String getCode() {
		return this.code;
	}
	
	public void setCode(String newValue) {
		this.code = newValue;
	}
	
	public String getPhone() {
		return this.phone;
	}
	
	public void setPhone(String newValue) {
		this.phone = newValue;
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
	 * Null clears only the dealer object; dealerId keeps its old value.
	 */
	public void setDealer(Dealer newValue) {
		this.dealer = newValue;
		if (newValue != null)
			this.dealerId = newValue.getId();
	}
	
	@Override
	public int compareTo(Object another) {
		int result=-1;
	    // Arguments that are not CustomerAuthCode always give -1.
	    if (!(another instanceof CustomerAuthCode)) return result;
	    
        DateTime anotherDate = ((CustomerAuthCode) another).getDateCreated();
        DateTime thisDate = this.getDateCreated();
        
        // Operands are reversed, so ids sort in descending order when the dates cannot decide.
        result = ((CustomerAuthCode) another).getId().compareTo(getId()); //order by ID comes replace by DateCreated when exists
        if (anotherDate != null && thisDate != null) {
	        // Reversed as well, so newer codes come first; a zero result keeps the id-based order
	        // from the line above.
	        int dateComparison = ((CustomerAuthCode) another).getDateCreated().compareTo(getDateCreated()); //order by DateCreated when exists
	        if (dateComparison != 0) result = dateComparison;
        }
	    return result;
	}
	
	/**
	 * Only null fields are filled after the base step, so a customerId or dealerId already set by
	 * the caller survives, and AppData is read only for keys that are missing.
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
