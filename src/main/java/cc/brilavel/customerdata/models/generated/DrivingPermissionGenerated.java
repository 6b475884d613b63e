/*
 * Holds a permission record that ties a customer and a vehicle to a login, a phone and an active
 * flag, and can be wrapped in a DrivingPermissionBox through getBoxedCopy. Setting the customer or
 * vehicle object also copies its id into the matching id field. autoFill supplies a missing id,
 * owner ids and creation time. compareTo orders records newest first, with reversed id order as
 * the tie-break and as the fallback.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.SyncableModel;
import cc.brilavel.customerdata.models.custom.Customer;
import cc.brilavel.customerdata.models.custom.DrivingPermission;
import cc.brilavel.customerdata.models.custom.Vehicle;
import cc.brilavel.customerdata.sync.boxes.DrivingPermissionBox;
import cc.brilavel.customerdata.sync.boxes.GenericBox;
import cc.brilavel.mangosteen.annotations.Index;

import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Generated model class for all the common attributes to the children
 * and the parent. Used internally, to avoid mistakes during maintaining.
 */
public class DrivingPermissionGenerated extends SyncableModel<UUID> {

    /**
     * Boxed Boolean, so isActive returns null when the flag was never set, and unboxing that into
     * a boolean throws NullPointerException.
     */
    private Boolean active;

    private String authorizedLogin;

    private Customer customer;

    private UUID customerId;

    private DateTime dateCreated;

    private DateTime dateModified;

    private String phone;

    private Vehicle vehicle;

    @Index
    private UUID vehicleId;


    /* Auto-generated getters and setters */
    public Boolean isActive() {
        return active;
    }

    public void setActive(Boolean newValue) {
        this.active = newValue;
    }

    public DateTime getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(DateTime newValue) {
        this.dateCreated = newValue;
    }

    public DateTime getDateModified() {
        return dateModified;
    }

    public void setDateModified(DateTime newValue) {
        this.dateModified = newValue;
    }

    public UUID getCustomerId() {
        return customerId;
    }

    public void setCustomerId(UUID newValue) {
        this.customerId = newValue;
    }

    public UUID getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(UUID newValue) {
        this.vehicleId = newValue;
    }

    public String getAuthorizedLogin() {
        return authorizedLogin;
    }

    public void setAuthorizedLogin(String newValue) {
        this.authorizedLogin = newValue;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String newValue) {
        this.phone = newValue;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer newValue) {
        this.customer = newValue;
        // Only a non-null customer updates customerId; passing null clears the object but keeps
        // the old id, so also call setCustomerId(null) to drop the link.
        if (newValue != null)
            this.customerId = newValue.getId();
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    public void setVehicle(Vehicle newValue) {
        this.vehicle = newValue;
        // Same rule as setCustomer: a null vehicle leaves vehicleId unchanged.
        if (newValue != null)
            this.vehicleId = newValue.getId();
    }

    @Override
    public <T extends GenericBox> T getBoxedCopy() {

        DrivingPermissionBox box = new DrivingPermissionBox();
        // Wraps the result of copy() rather than this instance; copy() must yield a
        // DrivingPermission or this cast throws ClassCastException.
        box.setObject((DrivingPermission)this.copy());

        // Unchecked cast: the caller's T must accept a DrivingPermissionBox, or the
        // ClassCastException surfaces where the result is assigned.
        return (T)box;
    }

    @Override
    public int compareTo(Object another) {

        int defaultComparisson = -1;

        // A null argument also fails instanceof, so it gets -1 as well.
        if (!(another instanceof DrivingPermission))
            return defaultComparisson;

        // Both comparisons take another against this, which reverses the order: if another was
        // created later, the result is positive, this sorts after it, and so the newest come
        // first.
        DateTime anotherDate = ((DrivingPermission)another).getDateCreated();
        DateTime thisDate = this.getDateCreated();

        // Ah, comparing to another id, the only option we have
        // will be getting after the guid
        defaultComparisson = ((DrivingPermission)another).getId().compareTo(this.getId());

        // If both models have a creation date, compare by it
        if (anotherDate == null || thisDate == null)
            return defaultComparisson;

        // Compare the models by their dates
        int createdComparison = ((DrivingPermission) another).getDateCreated().compareTo(this.getDateCreated());

        // If models have different creation dates, return that result
        if (createdComparison != 0)
            return createdComparison;

        // Reached when both creation times are equal.
        return defaultComparisson;
    }

    @Override
    public void autoFill() {
        // The checks below only fill fields that are still null, so values already set are kept.
        super.autoFill();

        if (this.getId() == null)
            this.setId(UUID.randomUUID());

        // Missing owner ids default to AppData's current customer and vehicle, whose getId() is
        // called directly, so those must be set first.
        if (this.getCustomerId() == null)
            this.setCustomerId(AppData.getCustomer().getId());

        if (this.getVehicleId() == null)
            this.setVehicleId(AppData.getVehicle().getId());

        // Stamped in UTC once, so later autoFill calls keep the original time.
        if (this.getDateCreated() == null)
            this.setDateCreated(DateTime.now(DateTimeZone.UTC));
    }
}
