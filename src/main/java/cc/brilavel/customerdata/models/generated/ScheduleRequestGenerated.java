/*
 * Holds one schedule request record keyed by a UUID. It carries free-text subject, notes and
 * call-customer fields, creation and modification times, and links to a customer, vehicle,
 * inspection, occurrence, periodic maintenance and schedule. Each link is kept twice, as the
 * related object and as its UUID. The object setters copy the id across, while the id setters
 * leave the object alone, so code that sets only ids ends with null object fields. autoFill
 * supplies a random id, the current customer and vehicle from AppData and a UTC creation time
 * where these are missing; compareTo orders requests newest first, and getBoxedCopy wraps a copy
 * in a ScheduleRequestBox.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.SyncableModel;
import cc.brilavel.customerdata.models.custom.ScheduleRequest;
import cc.brilavel.customerdata.sync.boxes.GenericBox;
import cc.brilavel.customerdata.sync.boxes.ScheduleRequestBox;
import cc.brilavel.mangosteen.annotations.Index;

import java.util.UUID;

import org.joda.time.DateTimeZone;

public class ScheduleRequestGenerated extends SyncableModel<UUID> {
    private java.lang.String callCustomerAt;
    private cc.brilavel.customerdata.models.custom.Customer customer;
    private UUID customerId;
    private org.joda.time.DateTime dateCreated;
    private org.joda.time.DateTime dateModified;
    private cc.brilavel.customerdata.models.custom.Inspection inspection;
    private UUID inspectionId;
    private java.lang.String obs;
    private cc.brilavel.customerdata.models.custom.Occurrence occurrence;
    private UUID occurrenceId;
    private cc.brilavel.customerdata.models.custom.PeriodicMaintenance periodicMaintenance;
    private UUID periodicMaintenanceId;
    private cc.brilavel.customerdata.models.custom.Schedule schedule;
    private UUID scheduleId;
    private java.lang.String subject;
    private cc.brilavel.customerdata.models.custom.Vehicle vehicle;
    @Index private UUID vehicleId;


    public org.joda.time.DateTime getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(org.joda.time.DateTime newValue) {
        dateCreated = newValue;
    }

    public org.joda.time.DateTime getDateModified() {
        return dateModified;
    }

    public void setDateModified(org.joda.time.DateTime newValue) {
        dateModified = newValue;
    }

    public UUID getCustomerId() {
        return customerId;
    }

    public void setCustomerId(UUID newValue) {
        customerId = newValue;
    }

    public UUID getInspectionId() {
        return inspectionId;
    }

    public void setInspectionId(UUID newValue) {
        inspectionId = newValue;
    }

    public UUID getOccurrenceId() {
        return occurrenceId;
    }

    public void setOccurrenceId(UUID newValue) {
        occurrenceId = newValue;
    }

    public UUID getPeriodicMaintenanceId() {
        return periodicMaintenanceId;
    }

    public void setPeriodicMaintenanceId(UUID newValue) {
        periodicMaintenanceId = newValue;
    }

    public UUID getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(UUID newValue) {
        scheduleId = newValue;
    }

    public UUID getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(UUID newValue) {
        vehicleId = newValue;
    }

    public java.lang.String getCallCustomerAt() {
        return callCustomerAt;
    }

    public void setCallCustomerAt(java.lang.String newValue) {
        callCustomerAt = newValue;
    }

    public java.lang.String getObs() {
        return obs;
    }

    public void setObs(java.lang.String newValue) {
        obs = newValue;
    }

    public java.lang.String getSubject() {
        return subject;
    }

    public void setSubject(java.lang.String newValue) {
        subject = newValue;
    }

    public cc.brilavel.customerdata.models.custom.Customer getCustomer() {
        return customer;
    }

    /**
     * Sets the customer object and, when it is non-null, copies its id into customerId; passing
     * null clears the object but keeps the old customerId, so the id still refers to the previous
     * customer afterwards.
     */
    public void setCustomer(cc.brilavel.customerdata.models.custom.Customer newValue) {
        customer = newValue;

        if (newValue != null) {
            customerId = newValue.getId();
        }
    }

    public cc.brilavel.customerdata.models.custom.Inspection getInspection() {
        return inspection;
    }

    /**
     * Same rule as setCustomer: a null inspection leaves inspectionId unchanged.
     */
    public void setInspection(cc.brilavel.customerdata.models.custom.Inspection newValue) {
        inspection = newValue;

        if (newValue != null) {
            inspectionId = newValue.getId();
        }
    }

    public cc.brilavel.customerdata.models.custom.Occurrence getOccurrence() {
        return occurrence;
    }

    public void setOccurrence(cc.brilavel.customerdata.models.custom.Occurrence newValue) {
        occurrence = newValue;

        if (newValue != null) {
            occurrenceId = newValue.getId();
        }
    }

    public cc.brilavel.customerdata.models.custom.PeriodicMaintenance getPeriodicMaintenance() {
        return periodicMaintenance;
    }

    public void setPeriodicMaintenance(cc.brilavel.customerdata.models.custom.PeriodicMaintenance newValue) {
        periodicMaintenance = newValue;

        if (newValue != null) {
            periodicMaintenanceId = newValue.getId();
        }
    }

    public cc.brilavel.customerdata.models.custom.Schedule getSchedule() {
        return schedule;
    }

    public void setSchedule(cc.brilavel.customerdata.models.custom.Schedule newValue) {
        schedule = newValue;

        if (newValue != null) {
            scheduleId = newValue.getId();
        }
    }

    public cc.brilavel.customerdata.models.custom.Vehicle getVehicle() {
        return vehicle;
    }

    /**
     * A non-null vehicle overwrites vehicleId; a null one keeps the old id, which autoFill then
     * also leaves alone because it only fills a null vehicleId.
     */
    public void setVehicle(cc.brilavel.customerdata.models.custom.Vehicle newValue) {
        vehicle = newValue;

        if (newValue != null) {
            vehicleId = newValue.getId();
        }
    }


    /* START CUSTOM CODE */
    @Override
    public <T extends GenericBox> T getBoxedCopy() {
        // Wraps a copy of this record, not this instance, in a new ScheduleRequestBox; the cast
        // assumes copy() returns a ScheduleRequest.
        ScheduleRequestBox copy = new ScheduleRequestBox();
        copy.setObject((ScheduleRequest) copy());
        // Unchecked cast: T is chosen by the caller, and a T other than ScheduleRequestBox or one
        // of its supertypes fails with ClassCastException where the result is assigned.
        return (T) copy;
    }

    @Override
    public int compareTo(Object another) {
        // Anything that is not a ScheduleRequest, null included, compares as -1, so this record
        // sorts ahead of it.
        if (!(another instanceof ScheduleRequest)) {
            return -1;
        } else {
            org.joda.time.DateTime anotherDate = ((ScheduleRequest) another).getDateCreated();
            org.joda.time.DateTime thisDate = this.getDateCreated();

            int idComparison = -1;
            int dateComparison = -1;

            // Argument and receiver are swapped, so ids sort descending; both ids must be
            // non-null, which autoFill ensures. It is computed first because both branches below
            // fall back to it.
            idComparison = ((ScheduleRequest) another).getId().compareTo(this.getId());

            // Dates decide only when both are present; if either is null the order rests on the id
            // alone.
            if (anotherDate != null && thisDate != null) {
                // Also swapped, so later creation times sort first: if another was created at
                // 10:00 and this at 09:00, the result is positive and this sorts after another.
                dateComparison = ((ScheduleRequest) another).getDateCreated().compareTo(this.getDateCreated());

                if (dateComparison != 0) {
                    return dateComparison;
                } else {
                    return idComparison;
                }
            } else {
                return idComparison;
            }
        }
    }

    @Override
    public void autoFill() {
        // Superclass defaults run first; each step below then fills a field only when it is still
        // null, so values already set are kept and a second call changes nothing.
        super.autoFill();
        if (getId() == null) {
            setId(UUID.randomUUID());
        }

        if (getCustomerId() == null) {
            // Takes the id of the customer held by AppData; only the id is set, and the customer
            // object field stays as it was.
            setCustomerId(AppData.getCustomer().getId());
        }

        if (getVehicleId() == null) {
            setVehicleId(AppData.getVehicle().getId());
        }

        if (getDateCreated() == null) {
            // Stamped with the current instant in UTC; dateModified is not touched here.
            setDateCreated(org.joda.time.DateTime.now(DateTimeZone.UTC));
        }
    }
    /* END CUSTOM CODE */


}
