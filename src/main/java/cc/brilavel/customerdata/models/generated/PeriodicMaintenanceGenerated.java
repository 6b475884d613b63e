/*
 * Describes a manufacturer's maintenance item by name, with a kilometre interval and a time
 * interval, plus lists of the schedule requests and services that refer to it. setManufacturer
 * copies the manufacturer's id into manufacturerId. compareTo orders items newest first. autoFill
 * fills only the id and the creation time.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.Manufacturer;
import cc.brilavel.customerdata.models.custom.PeriodicMaintenance;
import cc.brilavel.customerdata.models.custom.ScheduleRequest;
import cc.brilavel.customerdata.models.custom.Service;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class PeriodicMaintenanceGenerated extends BaseModel<UUID> {

    private DateTime dateCreated;

    private DateTime dateModified;

    private UUID manufacturerId;

    /**
     * Both intervals are boxed Integers stored as given. They are null until set, and this class
     * does no sign or range check on them.
     */
    private Integer kmInterval;

    private Integer timeInterval;

    private String name;

    private Manufacturer manufacturer;

    /**
     * Both lists start empty, and each setter stores the list it receives.
     */
    private List<ScheduleRequest> scheduleRequest = new ArrayList<>();

    private List<Service> service = new ArrayList<>();

    public DateTime getDateCreated() { return this.dateCreated; }

    public void setDateCreated(DateTime newValue) { this.dateCreated = newValue; }

    public DateTime getDateModified() { return this.dateModified; }

    public void setDateModified(DateTime newValue) { this.dateModified = newValue; }

    public UUID getManufacturerId() { return this.manufacturerId; }

    public void setManufacturerId(UUID newValue) {
        this.manufacturerId = newValue;

    }

    public Integer getKmInterval() { return this.kmInterval; }

    public void setKmInterval(Integer newValue) {
        this.kmInterval = newValue;

    }

    public Integer getTimeInterval() { return this.timeInterval; }

    public void setTimeInterval(Integer newValue) {
        this.timeInterval = newValue;

    }

    public String getName() { return this.name; }

    public void setName(String newValue) {
        this.name = newValue;

    }

    public Manufacturer getManufacturer() { return this.manufacturer; }

    /**
     * A null argument clears the manufacturer but keeps manufacturerId.
     */
    public void setManufacturer(Manufacturer newValue) {
        this.manufacturer = newValue;
        if (newValue != null) {
            this.manufacturerId = newValue.getId();
        }
    }

    public List<ScheduleRequest> getScheduleRequest() { return this.scheduleRequest; }

    public void setScheduleRequest(List<ScheduleRequest> newValue) { this.scheduleRequest = newValue; }

    public List<Service> getService() { return this.service; }

    public void setService(List<Service> newValue) { this.service = newValue; }

    // Orders descending by creation date, falling back to id.
    public int compareTo(Object another) {
        // Any argument that is not a PeriodicMaintenance returns -1.
        if (!(another instanceof PeriodicMaintenance)) {
            return -1;
        }

        int result;

        DateTime anotherDate = ((PeriodicMaintenance) another).getDateCreated();
        DateTime thisDate = this.getDateCreated();

        // This is the fallback result. Comparing the other id against this one puts larger ids
        // first.
        result = ((PeriodicMaintenance) another).getId().compareTo(this.getId());

        // For example, if this was created at 12:00 and the other at 09:00, the result is
        // negative, so this newer item sorts first. Equal or missing dates keep the id result.
        if (anotherDate != null && thisDate != null) {
            int dateComparison = ((PeriodicMaintenance) another).getDateCreated().compareTo(this.getDateCreated());

            if (dateComparison != 0) {
                result = dateComparison;
            }
        }

        return result;
    }

    /**
     * The id and creation time are filled only when they are null. manufacturerId gets no default
     * here and stays as set.
     */
    @Override
    public void autoFill() {
        super.autoFill();
        if (this.getId() == null) {
            this.setId(UUID.randomUUID());
        }
        if (this.getDateCreated() == null) {
            this.setDateCreated(DateTime.now(DateTimeZone.UTC));
        }

    }
}
