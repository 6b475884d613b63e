/*
 * Holds one schedule's fields with plain accessors, plus the SyncableModel hooks: a boxed copy of
 * itself for the queue, and autoFill defaults. Unlike the refuelling and routine-log models, it
 * has no creation date. autoFill therefore sets only a missing id and a missing vehicle id.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.SyncableModel;
import cc.brilavel.customerdata.models.custom.Schedule;
import cc.brilavel.customerdata.models.custom.ScheduleRequest;
import cc.brilavel.customerdata.sync.boxes.GenericBox;
import cc.brilavel.customerdata.sync.boxes.ScheduleBox;
import cc.brilavel.mangosteen.annotations.Index;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.joda.time.DateTime;

/**
 * A schedule stays open, with a null dateScheduled, until the branch confirms a date.
 */
public class ScheduleGenerated extends SyncableModel<UUID> {

    /**
     * Read by ScheduleRequestListPage: while this is null, the schedule's requests still show
     * there as waiting.
     */
    private DateTime dateScheduled;

    private UUID branchId;

    private String branchName;

    private String consultantName;

    @Index
    private UUID vehicleId;

    @Index
    private UUID chatId;

    /**
     * Boxed and null until set. isCheckedIn hands back the Boolean itself, so using it directly as
     * a condition throws NullPointerException while it is null.
     */
    private Boolean checkedIn;

    /**
     * Starts as an empty list. The getter returns this same list, so changes made through it
     * change the schedule. setScheduleRequest replaces it wholesale, and null is accepted too.
     */
    private List<ScheduleRequest> scheduleRequest = new ArrayList<>();

    public DateTime getDateScheduled() { return this.dateScheduled; }

    public void setDateScheduled(DateTime newValue) { this.dateScheduled = newValue; }

    public UUID getBranchId() { return this.branchId; }

    public void setBranchId(UUID newValue) { this.branchId = newValue; }

    public String getBranchName() { return this.branchName; }

    public void setBranchName(String newValue) { this.branchName = newValue; }

    public String getConsultantName() { return this.consultantName; }

    public void setConsultantName(String newValue) { this.consultantName = newValue; }

    public UUID getVehicleId() { return this.vehicleId; }

    public void setVehicleId(UUID newValue) { this.vehicleId = newValue; }

    public UUID getChatId() { return this.chatId; }

    public void setChatId(UUID newValue) { this.chatId = newValue; }

    public Boolean isCheckedIn() { return this.checkedIn; }

    public void setCheckedIn(Boolean newValue) { this.checkedIn = newValue; }

    public List<ScheduleRequest> getScheduleRequest() { return this.scheduleRequest; }

    public void setScheduleRequest(List<ScheduleRequest> newValue) { this.scheduleRequest = newValue; }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends GenericBox> T getBoxedCopy() {
        // The box holds a copy. The cast needs this to be a Schedule at runtime.
        ScheduleBox copy = new ScheduleBox();
        copy.setObject((Schedule) this.copy());
        return (T) copy;
    }

    /**
     * Unlike the refuelling model, no date is filled in: dateScheduled stays null until it is set
     * explicitly.
     */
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
    }
}
