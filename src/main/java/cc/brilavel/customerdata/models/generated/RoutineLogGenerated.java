package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.SyncableModel;
import cc.brilavel.customerdata.models.custom.RoutineLog;
import cc.brilavel.customerdata.sync.boxes.GenericBox;
import cc.brilavel.customerdata.sync.boxes.RoutineLogBox;
import cc.brilavel.mangosteen.annotations.Index;

import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * A stored routine log that syncs through RoutineLogBox. It defines no compareTo of its own.
 */
public class RoutineLogGenerated extends SyncableModel<UUID> {

    private DateTime dateCreated;

    @Index
    private UUID vehicleId;

    /**
     * One of the codes in enumerators.RoutineType. Null until set, so comparing it to an int
     * throws NullPointerException.
     */
    private Integer routineTypeId;

    public DateTime getDateCreated() { return this.dateCreated; }

    public void setDateCreated(DateTime newValue) { this.dateCreated = newValue; }

    public UUID getVehicleId() { return this.vehicleId; }

    public void setVehicleId(UUID newValue) { this.vehicleId = newValue; }

    public Integer getRoutineTypeId() { return this.routineTypeId; }

    public void setRoutineTypeId(Integer newValue) { this.routineTypeId = newValue; }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends GenericBox> T getBoxedCopy() {
        // The box holds a copy. The cast needs this to be a RoutineLog at runtime.
        RoutineLogBox copy = new RoutineLogBox();
        copy.setObject((RoutineLog) this.copy());
        return (T) copy;
    }

    @Override
    public void autoFill() {
        // The superclass fills its values first, and the checks below only set what is still null.
        super.autoFill();
        // Only missing values are filled. A missing vehicle id defaults to AppData's current
        // vehicle, which must be present then.
        if (this.getId() == null) {
            // A random UUID gives a log made on the device an id before any sync.
            this.setId(UUID.randomUUID());
        }
        if (this.getVehicleId() == null) {
            this.setVehicleId(AppData.getVehicle().getId());
        }
        if (this.getDateCreated() == null) {
            // The creation time is taken in UTC, so stored times do not depend on the device's
            // time zone.
            this.setDateCreated(DateTime.now(DateTimeZone.UTC));
        }
    }
}
