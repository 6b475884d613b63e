package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.Customer;
import cc.brilavel.customerdata.models.custom.Driver;
import cc.brilavel.customerdata.models.custom.Vehicle;
import cc.brilavel.mangosteen.annotations.Index;

import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Generated model class for all the common attributes to the children
 * and the parent. Used internally, to avoid mistakes during maintaining.
 */
public class DriverGenerated extends BaseModel<UUID> {

    private Customer customer;

    private UUID customerId;

    private DateTime dateCreated;

    private DateTime dateModified;

    private Vehicle vehicle;

    @Index
    private UUID vehicleId;


    /* Auto-generated getters and setters */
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

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer newValue) {
        this.customer = newValue;
        if (newValue != null)
            this.customerId = newValue.getId();
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    /**
     * vehicleId follows only a non-null vehicle, and setVehicle(null) keeps the previous id.
     * setCustomer behaves the same way for customerId.
     */
    public void setVehicle(Vehicle newValue) {
        this.vehicle = newValue;
        if (newValue != null)
            this.vehicleId = newValue.getId();
    }

    @Override
    public int compareTo(Object another) {

        // Anything that is not a Driver gets -1.
        int defaultComparisson = -1;

        if (!(another instanceof Driver))
            return defaultComparisson;

        // Newest creation date first. Ties and missing dates fall back to reversed id order, which
        // requires both ids to be set.
        DateTime anotherDate = ((Driver)another).getDateCreated();
        DateTime thisDate = this.getDateCreated();

        // Ah, comparing to another id, the only option we have
        // will be getting after the guid
        defaultComparisson = ((Driver)another).getId().compareTo(this.getId());

        // If both models have a creation date, compare by it
        if (anotherDate == null || thisDate == null)
            return defaultComparisson;

        // Compare the models by their dates
        int createdComparison = ((Driver) another).getDateCreated().compareTo(this.getDateCreated());

        // If models have different creation dates, return that result
        if (createdComparison != 0)
            return createdComparison;

        return defaultComparisson;
    }

    @Override
    public void autoFill() {
        // Missing customer and vehicle ids default to those of the current AppData customer and
        // vehicle. Values that are already set, for example by setCustomer, are kept. Only the ids
        // are filled, and the customer and vehicle references stay as they were.
        super.autoFill();

        if (this.getId() == null)
            this.setId(UUID.randomUUID());

        if (this.getCustomerId() == null)
            this.setCustomerId(AppData.getCustomer().getId());

        if (this.getVehicleId() == null)
            this.setVehicleId(AppData.getVehicle().getId());

        if (this.getDateCreated() == null)
            this.setDateCreated(DateTime.now(DateTimeZone.UTC));
    }
}
