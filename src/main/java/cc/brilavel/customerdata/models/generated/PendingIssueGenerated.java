/*
 * Stores a pending issue for a vehicle: a type string, the vehicle object and id, and creation and
 * modification times. setVehicle keeps vehicleId in step with the vehicle object. compareTo orders
 * issues newest first. autoFill fills the id, the vehicle id and the creation time when they are
 * absent.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.PendingIssue;
import cc.brilavel.customerdata.models.custom.Vehicle;
import cc.brilavel.mangosteen.annotations.Index;

import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class PendingIssueGenerated extends BaseModel<UUID> {

    private DateTime dateCreated;

    private DateTime dateModified;

    @Index
    private UUID vehicleId;

    /**
     * type is a free string that this class stores without any check.
     */
    private String type;

    private Vehicle vehicle;

    public DateTime getDateCreated() { return this.dateCreated; }

    public void setDateCreated(DateTime newValue) { this.dateCreated = newValue; }

    public DateTime getDateModified() { return this.dateModified; }

    public void setDateModified(DateTime newValue) { this.dateModified = newValue; }

    public UUID getVehicleId() { return this.vehicleId; }

    public void setVehicleId(UUID newValue) {
        this.vehicleId = newValue;

    }

    public String getType() { return this.type; }

    public void setType(String newValue) { this.type = newValue; }

    public Vehicle getVehicle() { return this.vehicle; }

    /**
     * A null argument leaves vehicleId unchanged.
     */
    public void setVehicle(Vehicle newValue) {
        this.vehicle = newValue;
        if (newValue != null) {
            this.vehicleId = newValue.getId();
        }
    }

    // Orders descending by creation date, falling back to id.
    public int compareTo(Object another) {
        // Any argument that is not a PendingIssue gets -1.
        if (!(another instanceof PendingIssue)) {
            return -1;
        }

        int result;

        DateTime anotherDate = ((PendingIssue) another).getDateCreated();
        DateTime thisDate = this.getDateCreated();

        // When dates are missing or equal, the id comparison decides, with the larger id first.
        result = ((PendingIssue) another).getId().compareTo(this.getId());

        // Both dates must be non-null for the date order to apply. One issue without a date falls
        // back to the id order.
        if (anotherDate != null && thisDate != null) {
            int dateComparison = ((PendingIssue) another).getDateCreated().compareTo(this.getDateCreated());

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
        // The vehicle id defaults to that of AppData's current vehicle only when it is null, so an
        // id set through setVehicle is kept.
        if (this.getVehicleId() == null) {
            this.setVehicleId(AppData.getVehicle().getId());
        }
        if (this.getDateCreated() == null) {
            this.setDateCreated(DateTime.now(DateTimeZone.UTC));
        }

    }
}
