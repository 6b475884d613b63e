/*
 * Holds one refuelling record's fields with plain accessors. It adds what the sync layer and the
 * lists need: a boxed copy for the sync queue, a newest-first order, and defaults filled in before
 * saving. autoFill runs the superclass fill first, then sets only the id, vehicle id and creation
 * time that are still null.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.SyncableModel;
import cc.brilavel.customerdata.models.custom.Refuelling;
import cc.brilavel.customerdata.sync.boxes.GenericBox;
import cc.brilavel.customerdata.sync.boxes.RefuellingBox;
import cc.brilavel.mangosteen.annotations.Index;

import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class RefuellingGenerated extends SyncableModel<UUID> {

    /**
     * Set to the current UTC time by autoFill when missing; compareTo orders by it first.
     */
    private DateTime dateCreated;

    @Index
    private UUID vehicleId;

    private Integer fuelId;

    private Integer km;

    private Double totalPrice;

    private Double unitPrice;

    private Double latitude;

    private Double longitude;

    public DateTime getDateCreated() { return this.dateCreated; }

    public void setDateCreated(DateTime newValue) { this.dateCreated = newValue; }

    public UUID getVehicleId() { return this.vehicleId; }

    public void setVehicleId(UUID newValue) { this.vehicleId = newValue; }

    public Integer getFuelId() { return this.fuelId; }

    public void setFuelId(Integer newValue) { this.fuelId = newValue; }

    public Integer getKm() { return this.km; }

    public void setKm(Integer newValue) { this.km = newValue; }

    public Double getTotalPrice() { return this.totalPrice; }

    public void setTotalPrice(Double newValue) { this.totalPrice = newValue; }

    public Double getUnitPrice() { return this.unitPrice; }

    public void setUnitPrice(Double newValue) { this.unitPrice = newValue; }

    public Double getLatitude() { return this.latitude; }

    public void setLatitude(Double newValue) { this.latitude = newValue; }

    public Double getLongitude() { return this.longitude; }

    public void setLongitude(Double newValue) { this.longitude = newValue; }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends GenericBox> T getBoxedCopy() {
        // The box holds a copy. The cast needs this to be a Refuelling at runtime.
        RefuellingBox copy = new RefuellingBox();
        copy.setObject((Refuelling) this.copy());
        return (T) copy;
    }

    // Orders descending by creation date, falling back to id.
    public int compareTo(Object another) {
        // Any other type gets -1, so this refuelling sorts before it.
        if (!(another instanceof Refuelling)) {
            return -1;
        }

        // Computed first as the tie-breaker. The ids are in reverse order, so the larger id comes
        // first.
        int result = ((Refuelling) another).getId().compareTo(this.getId());

        DateTime anotherDate = ((Refuelling) another).getDateCreated();
        DateTime thisDate = this.getDateCreated();

        // Example: this was created at 12:00 and another at 10:00. anotherDate.compareTo(thisDate)
        // is negative, so this sorts first and the newest refuelling leads. Equal or missing dates
        // leave the id result in place.
        if (anotherDate != null && thisDate != null && anotherDate.compareTo(thisDate) != 0) {
            result = anotherDate.compareTo(thisDate);
        }

        return result;
    }

    @Override
    public void autoFill() {
        super.autoFill();
        // Only missing values are filled. A missing vehicle id defaults to AppData's current
        // vehicle, which must be present then.
        if (this.getId() == null) {
            this.setId(UUID.randomUUID());
        }
        if (this.getVehicleId() == null) {
            this.setVehicleId(AppData.getVehicle().getId());
        }
        if (this.getDateCreated() == null) {
            // The timestamp is taken in UTC, so it does not depend on the device's time zone.
            this.setDateCreated(DateTime.now(DateTimeZone.UTC));
        }
    }
}
