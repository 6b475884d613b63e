/*
 * Holds one customer: contact details, flags, push ids as plain strings, single links to an
 * account, address, company and individual, and a set of child-record lists. All child lists start
 * empty, and their getters hand out the stored list itself, so callers can add to them in place.
 * Only the address link has a separate UUID key that its object setter keeps in step. compareTo
 * sorts newer customers first by creation date with reversed id order as the fallback, and
 * autoFill supplies only a missing id and creation time.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.Account;
import cc.brilavel.customerdata.models.custom.Address;
import cc.brilavel.customerdata.models.custom.Company;
import cc.brilavel.customerdata.models.custom.Contact;
import cc.brilavel.customerdata.models.custom.Customer;
import cc.brilavel.customerdata.models.custom.CustomerAPNS;
import cc.brilavel.customerdata.models.custom.CustomerAuthCode;
import cc.brilavel.customerdata.models.custom.CustomerGCM;
import cc.brilavel.customerdata.models.custom.CustomerLocation;
import cc.brilavel.customerdata.models.custom.CustomerPhone;
import cc.brilavel.customerdata.models.custom.DealerCustomer;
import cc.brilavel.customerdata.models.custom.Driver;
import cc.brilavel.customerdata.models.custom.DrivingPermission;
import cc.brilavel.customerdata.models.custom.Individual;
import cc.brilavel.customerdata.models.custom.Occurrence;
import cc.brilavel.customerdata.models.custom.Odometer;
import cc.brilavel.customerdata.models.custom.Refuelling;
import cc.brilavel.customerdata.models.custom.RoutineLog;
import cc.brilavel.customerdata.models.custom.Schedule;
import cc.brilavel.customerdata.models.custom.ScheduleRequest;
import cc.brilavel.customerdata.models.custom.SurveyAnswer;
import cc.brilavel.customerdata.models.custom.Vehicle;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class CustomerGenerated extends BaseModel<UUID> {
	private String APNSId;
	private Account account;
	/**
	 * Boxed Boolean, null until set, so isActive and isCorporate can return null.
	 */
	private Boolean active;
	private Address address;
	private UUID addressId;
	private DateTime birthday;
	/**
	 * Each child list starts as an empty ArrayList, so its getter returns a non-null list until a
	 * setter stores null.
	 */
	private List<Contact> contact = new ArrayList<>();
	private Company company;
	private Boolean corporate;
	private List<CustomerAPNS> customerAPNS = new ArrayList<>();
	private List<CustomerAuthCode> customerAuthCode = new ArrayList<>();
	private List<CustomerGCM> customerGCM = new ArrayList<>();
	private List<CustomerLocation> customerLocation = new ArrayList<>();
	private List<CustomerPhone> customerPhone = new ArrayList<>();
	private DateTime dateCreated;
	private DateTime dateModified;
	private List<DealerCustomer> dealerCustomer = new ArrayList<>();
	private String email;
	private String GCMId;
	private List<Driver> driver = new ArrayList<>();
	private List<DrivingPermission> drivingPermission = new ArrayList<>();
	/**
	 * Account, company and individual have no key field here, unlike address.
	 */
	private Individual individual;
	private String obs;
	private List<Occurrence> occurrence = new ArrayList<>();
	private List<Odometer> odometer = new ArrayList<>();
	private String OS;
	private List<Refuelling> refuelling = new ArrayList<>();
	private List<RoutineLog> routineLog = new ArrayList<>();
	private List<Schedule> schedule = new ArrayList<>();
	private List<ScheduleRequest> scheduleRequest = new ArrayList<>();
	private List<SurveyAnswer> surveyAnswer = new ArrayList<>();
	private List<Vehicle> vehicle = new ArrayList<>();
	
	public CustomerGenerated() {
		super();
	}
	
	/**
	 * Unboxing a null result into a boolean throws NullPointerException.
	 */
	public Boolean isActive() {
		return this.active;
	}
	
	public void setActive(Boolean newValue) {
		this.active = newValue;
	}
	
	public Boolean isCorporate() {
		return this.corporate;
	}
	
	public void setCorporate(Boolean newValue) {
		this.corporate = newValue;
	}
	
	public DateTime getBirthday() {
		return this.birthday;
	}
	
	public void setBirthday(DateTime newValue) {
		this.birthday = newValue;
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
	
	public UUID getAddressId() {
		return this.addressId;
	}
	
	/**
	 * Sets only the key; the address object keeps whatever it held.
	 */
	public void setAddressId(UUID newValue) {
		this.addressId = newValue;
	}
	
	public String getAPNSId() {
		return this.APNSId;
	}
	
	public void setAPNSId(String newValue) {
		this.APNSId = newValue;
	}
	
	public String getEmail() {
		return this.email;
	}
	
	public void setEmail(String newValue) {
		this.email = newValue;
	}
	
	public String getGCMId() {
		return this.GCMId;
	}
	
	public void setGCMId(String newValue) {
		this.GCMId = newValue;
	}
	
	public String getObs() {
		return this.obs;
	}
	
	public void setObs(String newValue) {
		this.obs = newValue;
	}
	
	public String getOS() {
		return this.OS;
	}
	
	public void setOS(String newValue) {
		this.OS = newValue;
	}
	
	public Account getAccount() {
		return this.account;
	}
	
	public void setAccount(Account newValue) {
		this.account = newValue;
	}
	
	public Address getAddress() {
		return this.address;
	}
	
	/**
	 * Address is the only link whose key is synced; a null argument clears the object but keeps
	 * addressId.
	 */
	public void setAddress(Address newValue) {
		this.address = newValue;
		if (newValue != null)
			this.addressId = newValue.getId();
	}
	
	public Company getCompany() {
		return this.company;
	}
	
	/**
	 * Stores the company object only; there is no key to update.
	 */
	public void setCompany(Company newValue) {
		this.company = newValue;
	}
	
	public Individual getIndividual() {
		return this.individual;
	}
	
	public void setIndividual(Individual newValue) {
		this.individual = newValue;
	}
	
	/**
	 * Returns the stored list, not a copy, so adding to or removing from it changes this customer
	 * directly; the other list getters behave the same way.
	 */
	public List<Contact> getContact() {
		return this.contact;
	}
	
	/**
	 * Keeps the caller's list itself; passing null makes getContact return null instead of an
	 * empty list, and the other list setters behave the same way.
	 */
	public void setContact(List<Contact> newValue) {
		this.contact = newValue;
	}
	
	public List<CustomerAPNS> getCustomerAPNS() {
		return this.customerAPNS;
	}
	
	public void setCustomerAPNS(List<CustomerAPNS> newValue) {
		this.customerAPNS = newValue;
	}
	
	public List<CustomerAuthCode> getCustomerAuthCode() {
		return this.customerAuthCode;
	}
	
	public void setCustomerAuthCode(List<CustomerAuthCode> newValue) {
		this.customerAuthCode = newValue;
	}
	
	public List<CustomerGCM> getCustomerGCM() {
		return this.customerGCM;
	}
	
	public void setCustomerGCM(List<CustomerGCM> newValue) {
		this.customerGCM = newValue;
	}
	
	public List<CustomerLocation> getCustomerLocation() {
		return this.customerLocation;
	}
	
	public void setCustomerLocation(List<CustomerLocation> newValue) {
		this.customerLocation = newValue;
	}
	
	public List<CustomerPhone> getCustomerPhone() {
		return this.customerPhone;
	}
	
	public void setCustomerPhone(List<CustomerPhone> newValue) {
		this.customerPhone = newValue;
	}
	
	public List<DealerCustomer> getDealerCustomer() {
		return this.dealerCustomer;
	}
	
	public void setDealerCustomer(List<DealerCustomer> newValue) {
		this.dealerCustomer = newValue;
	}
	
	public List<Driver> getDriver() {
		return this.driver;
	}
	
	public void setDriver(List<Driver> newValue) {
		this.driver = newValue;
	}
	
	public List<DrivingPermission> getDrivingPermission() {
		return this.drivingPermission;
	}
	
	public void setDrivingPermission(List<DrivingPermission> newValue) {
		this.drivingPermission = newValue;
	}
	
	public List<Occurrence> getOccurrence() {
		return this.occurrence;
	}
	
	public void setOccurrence(List<Occurrence> newValue) {
		this.occurrence = newValue;
	}
	
	public List<Odometer> getOdometer() {
		return this.odometer;
	}
	
	public void setOdometer(List<Odometer> newValue) {
		this.odometer = newValue;
	}
	
	public List<Refuelling> getRefuelling() {
		return this.refuelling;
	}
	
	public void setRefuelling(List<Refuelling> newValue) {
		this.refuelling = newValue;
	}
	
	public List<RoutineLog> getRoutineLog() {
		return this.routineLog;
	}
	
	public void setRoutineLog(List<RoutineLog> newValue) {
		this.routineLog = newValue;
	}
	
	public List<Schedule> getSchedule() {
		return this.schedule;
	}
	
	public void setSchedule(List<Schedule> newValue) {
		this.schedule = newValue;
	}
	
	public List<ScheduleRequest> getScheduleRequest() {
		return this.scheduleRequest;
	}
	
	public void setScheduleRequest(List<ScheduleRequest> newValue) {
		this.scheduleRequest = newValue;
	}
	
	public List<SurveyAnswer> getSurveyAnswer() {
		return this.surveyAnswer;
	}
	
	public void setSurveyAnswer(List<SurveyAnswer> newValue) {
		this.surveyAnswer = newValue;
	}
	
	/**
	 * Returns the stored list of vehicles, which may be empty but is non-null unless setVehicle
	 * was given null.
	 */
	public List<Vehicle> getVehicle() {
		return this.vehicle;
	}
	
	public void setVehicle(List<Vehicle> newValue) {
		this.vehicle = newValue;
	}
	
	@Override
	public int compareTo(Object another) {
		int result=-1;
	    // Arguments that are not a Customer always compare as -1.
	    if (!(another instanceof Customer)) return result;
	    
        DateTime anotherDate = ((Customer) another).getDateCreated();
        DateTime thisDate = this.getDateCreated();
        
        // Reversed operands sort ids in descending order; this is the result when either date is
        // null or the two dates are equal.
        result = ((Customer) another).getId().compareTo(getId()); //order by ID comes replace by DateCreated when exists
        if (anotherDate != null && thisDate != null) {
	        // Reversed too, so newer customers come first: this created at 10:00 and another at
	        // 09:00 gives a negative result, putting this ahead.
	        int dateComparison = ((Customer) another).getDateCreated().compareTo(getDateCreated()); //order by DateCreated when exists
	        if (dateComparison != 0) result = dateComparison;
        }
	    return result;
	}
	
	/**
	 * Fills only id and creation time, each only when null and after the base step; unlike the
	 * child records, no AppData lookup is made here.
	 */
	public void autoFill() {
		super.autoFill();
		if (getId()==null) {
			setId(UUID.randomUUID());
		}
		if (getDateCreated()==null) {
			// Creation time is taken in UTC, and compareTo orders customers by this value.
			setDateCreated(DateTime.now(DateTimeZone.UTC));
		}
	}
}
