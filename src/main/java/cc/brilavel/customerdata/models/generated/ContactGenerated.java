/*
 * Holds one contact record that links a chat, a customer, a department and a vehicle, each kept
 * both as an object and as a UUID key. The object setters copy the object's id into the matching
 * key, while the key setters leave the objects alone, so the two can disagree. compareTo puts
 * newer records first by creation date and falls back to reversed id order, and autoFill supplies
 * a missing id, customer key, vehicle key and creation time.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.Chat;
import cc.brilavel.customerdata.models.custom.Contact;
import cc.brilavel.customerdata.models.custom.Customer;
import cc.brilavel.customerdata.models.custom.Department;
import cc.brilavel.customerdata.models.custom.Vehicle;
import cc.brilavel.mangosteen.annotations.Index;

import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class ContactGenerated extends BaseModel<UUID> {
	private Chat chat;
	@Index
	private UUID chatId;
	private Customer customer;
	private UUID customerId;
	private DateTime dateCreated;
	private DateTime dateModified;
	private Department department;
	private UUID departmentId;
	private Vehicle vehicle;
	@Index
	private UUID vehicleId;
	
	public ContactGenerated() {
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
	
	public UUID getChatId() {
		return this.chatId;
	}
	
	/**
	 * Sets only the key; the chat object, if any, is not touched or reloaded.
	 */
	public void setChatId(UUID newValue) {
		this.chatId = newValue;
	}
	
	public UUID getCustomerId() {
		return this.customerId;
	}
	
	public void setCustomerId(UUID newValue) {
		this.customerId = newValue;
	}
	
	public UUID getDepartmentId() {
		return this.departmentId;
	}
	
	public void setDepartmentId(UUID newValue) {
		this.departmentId = newValue;
	}
	
	public UUID getVehicleId() {
		return this.vehicleId;
	}
	
	public void setVehicleId(UUID newValue) {
		this.vehicleId = newValue;
	}
	
	public Chat getChat() {
		return this.chat;
	}
	
	/**
	 * A null argument clears the chat object but leaves chatId at its earlier value; the customer,
	 * department and vehicle setters below follow the same rule.
	 */
	public void setChat(Chat newValue) {
		this.chat = newValue;
		if (newValue != null)
			this.chatId = newValue.getId();
	}
	
	public Customer getCustomer() {
		return this.customer;
	}
	
	public void setCustomer(Customer newValue) {
		this.customer = newValue;
		if (newValue != null)
			this.customerId = newValue.getId();
	}
	
	public Department getDepartment() {
		return this.department;
	}
	
	public void setDepartment(Department newValue) {
		this.department = newValue;
		if (newValue != null)
			this.departmentId = newValue.getId();
	}
	
	public Vehicle getVehicle() {
		return this.vehicle;
	}
	
	public void setVehicle(Vehicle newValue) {
		this.vehicle = newValue;
		if (newValue != null)
			this.vehicleId = newValue.getId();
	}
	
	@Override
	public int compareTo(Object another) {
		// Any argument that is not a Contact compares as -1, so this record sorts ahead of it.
		int result=-1;
	    if (!(another instanceof Contact)) return result;
	    
        DateTime anotherDate = ((Contact) another).getDateCreated();
        DateTime thisDate = this.getDateCreated();
        
        // The operands are reversed (another against this), so ids sort in descending order; this
        // result stands when either date is null or both dates are equal.
        result = ((Contact) another).getId().compareTo(getId()); //order by ID comes replace by DateCreated when exists
        if (anotherDate != null && thisDate != null) {
	        // Also reversed, so newer records come first: if this was created at 10:00 and another
	        // at 09:00, 09:00 compared to 10:00 is negative and this sorts ahead.
	        int dateComparison = ((Contact) another).getDateCreated().compareTo(getDateCreated()); //order by DateCreated when exists
	        if (dateComparison != 0) result = dateComparison;
        }
	    return result;
	}
	
	/**
	 * Runs the base step first, then fills each field only while it is still null, so a second
	 * call keeps existing values; AppData must return a customer and a vehicle whenever those keys
	 * are missing.
	 */
	public void autoFill() {
		super.autoFill();
		if (getId()==null) {
			setId(UUID.randomUUID());
		}
		if (getCustomerId()==null) {
			setCustomerId(AppData.getCustomer().getId());
		}
		if (getVehicleId()==null) {
			setVehicleId(AppData.getVehicle().getId());
		}
		if (getDateCreated()==null) {
			setDateCreated(DateTime.now(DateTimeZone.UTC));
		}
	}
}
