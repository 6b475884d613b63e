/*
 * Records an odometer reading in kilometres for a vehicle and customer, together with a list of
 * vehicles. It extends SyncableModel, and getBoxedCopy wraps a copy of it in an OdometerBox. The
 * object setters copy the related id into the matching id field. compareTo puts the newest reading
 * first. autoFill supplies the id, customer id, vehicle id and creation time when they are
 * missing.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.SyncableModel;
import cc.brilavel.customerdata.models.custom.Customer;
import cc.brilavel.customerdata.models.custom.Odometer;
import cc.brilavel.customerdata.models.custom.Vehicle;
import cc.brilavel.customerdata.sync.boxes.GenericBox;
import cc.brilavel.customerdata.sync.boxes.OdometerBox;
import cc.brilavel.mangosteen.annotations.Index;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class OdometerGenerated extends SyncableModel<UUID> {

    private DateTime dateCreated;

    private DateTime dateModified;

    private UUID customerId;

    @Index
    private UUID vehicleId;

    /**
     * km is a boxed Integer that stays null until set. This class does no range check on it.
     */
    private Integer km;

    private Customer customer;

    private Vehicle vehicle;

    /**
     * vehicle1 is a list of Vehicle kept apart from the single vehicle field. It starts empty, and
     * its setter stores the given list as is.
     */
    private List<Vehicle> vehicle1 = new ArrayList<>();

    public DateTime getDateCreated() { return this.dateCreated; }

    public void setDateCreated(DateTime newValue) { this.dateCreated = newValue; }

    public DateTime getDateModified() { return this.dateModified; }

    public void setDateModified(DateTime newValue) { this.dateModified = newValue; }

    public UUID getCustomerId() { return this.customerId; }

    public void setCustomerId(UUID newValue) {
        this.customerId = newValue;

    }

    public UUID getVehicleId() { return this.vehicleId; }

    public void setVehicleId(UUID newValue) {
        this.vehicleId = newValue;

    }

    public Integer getKm() { return this.km; }

    public void setKm(Integer newValue) {
        this.km = newValue;

    }

    public Customer getCustomer() { return this.customer; }

    public void setCustomer(Customer newValue) {
        this.customer = newValue;
        if (newValue != null) {
            this.customerId = newValue.getId();
        }
    }

    public Vehicle getVehicle() { return this.vehicle; }

    /**
     * A null argument clears the vehicle but keeps vehicleId, and setCustomer treats customerId
     * the same way.
     */
    public void setVehicle(Vehicle newValue) {
        this.vehicle = newValue;
        if (newValue != null) {
            this.vehicleId = newValue.getId();
        }
    }

    public List<Vehicle> getVehicle1() { return this.vehicle1; }

    public void setVehicle1(List<Vehicle> newValue) { this.vehicle1 = newValue; }

    /**
     * The cast to T is unchecked, so a caller asking for a box type that OdometerBox is not gets
     * ClassCastException where the result is assigned.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends GenericBox> T getBoxedCopy() {
        OdometerBox copy = new OdometerBox();
        // This cast requires the result of copy to be an Odometer.
        copy.setObject((Odometer) this.copy());
        return (T) copy;
    }

    // Orders descending by creation date, falling back to id.
    public int compareTo(Object another) {
        // Any argument that is not an Odometer gets -1.
        if (!(another instanceof Odometer)) {
            return -1;
        }

        int result;

        DateTime anotherDate = ((Odometer) another).getDateCreated();
        DateTime thisDate = this.getDateCreated();

        // The fallback compares the other id against this one, so with no usable dates the larger
        // id sorts first.
        result = ((Odometer) another).getId().compareTo(this.getId());

        // For example, if this reading was created at 09:00 and the other at 08:00, the result is
        // negative, so this newer reading sorts first.
        if (anotherDate != null && thisDate != null) {
            int dateComparison = ((Odometer) another).getDateCreated().compareTo(this.getDateCreated());

            if (dateComparison != 0) {
                result = dateComparison;
            }
        }

        return result;
    }

    @Override
    public void autoFill() {
        super.autoFill();
        if (this.getId() == null) {
            this.setId(UUID.randomUUID());
        }
        // The customer and vehicle ids come from AppData's current customer and vehicle, but only
        // when they are still null.
        if (this.getCustomerId() == null) {
            this.setCustomerId(AppData.getCustomer().getId());
        }
        if (this.getVehicleId() == null) {
            this.setVehicleId(AppData.getVehicle().getId());
        }
        if (this.getDateCreated() == null) {
            this.setDateCreated(DateTime.now(DateTimeZone.UTC));
        }

    }
}
