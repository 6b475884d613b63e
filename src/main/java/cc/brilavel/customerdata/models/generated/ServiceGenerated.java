/*
 * Holds one service record keyed by a UUID. It links to an agent, vehicle, schedule, inspection,
 * occurrence and periodic maintenance, each kept as object and id, and also holds five timestamps,
 * a note, and lists of dealer services and participations. Object setters copy the related id when
 * given a non-null object, id setters change only the id, and the list setters replace the whole
 * list reference. autoFill supplies a random id, the current vehicle from AppData and a UTC
 * creation time where missing, but fills no customer, since this record has no customer link.
 * compareTo orders services newest first, with ties broken by id.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.Service;
import cc.brilavel.mangosteen.annotations.Index;

import java.util.ArrayList;
import java.util.UUID;

import org.joda.time.DateTimeZone;

public class ServiceGenerated extends BaseModel<UUID> {
    private cc.brilavel.customerdata.models.custom.Agent agent;
    private UUID agentId;
    private org.joda.time.DateTime dateCreated;
    /**
     * The promised, started and delivered times are plain holders; nothing here sets them or
     * checks their order.
     */
    private org.joda.time.DateTime dateDelivered;
    private org.joda.time.DateTime dateModified;
    private org.joda.time.DateTime datePromised;
    private org.joda.time.DateTime dateStarted;
    private cc.brilavel.customerdata.models.custom.Inspection inspection;
    private UUID inspectionId;
    private java.lang.String obs;
    private cc.brilavel.customerdata.models.custom.Occurrence occurrence;
    private UUID occurrenceId;
    private cc.brilavel.customerdata.models.custom.PeriodicMaintenance periodicMaintenance;
    private UUID periodicMaintenanceId;
    private cc.brilavel.customerdata.models.custom.Schedule schedule;
    private UUID scheduleId;
    private cc.brilavel.customerdata.models.custom.Vehicle vehicle;
    @Index private UUID vehicleId;
    /**
     * Starts as an empty ArrayList, so a new service can take entries through
     * getDealerService().add(...) without a null check; the getter hands out the live list, so
     * changes through it change this record.
     */
    private java.util.List<cc.brilavel.customerdata.models.custom.DealerService> dealerService = new ArrayList<cc.brilavel.customerdata.models.custom.DealerService>();
    /**
     * Like dealerService, it is empty at construction and exposed by reference.
     */
    private java.util.List<cc.brilavel.customerdata.models.custom.ServiceParticipation> serviceParticipation = new ArrayList<cc.brilavel.customerdata.models.custom.ServiceParticipation>();


    public org.joda.time.DateTime getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(org.joda.time.DateTime newValue) {
        dateCreated = newValue;
    }

    public org.joda.time.DateTime getDateDelivered() {
        return dateDelivered;
    }

    public void setDateDelivered(org.joda.time.DateTime newValue) {
        dateDelivered = newValue;
    }

    public org.joda.time.DateTime getDateModified() {
        return dateModified;
    }

    public void setDateModified(org.joda.time.DateTime newValue) {
        dateModified = newValue;
    }

    public org.joda.time.DateTime getDatePromised() {
        return datePromised;
    }

    public void setDatePromised(org.joda.time.DateTime newValue) {
        datePromised = newValue;
    }

    public org.joda.time.DateTime getDateStarted() {
        return dateStarted;
    }

    public void setDateStarted(org.joda.time.DateTime newValue) {
        dateStarted = newValue;
    }

    public UUID getAgentId() {
        return agentId;
    }

    public void setAgentId(UUID newValue) {
        agentId = newValue;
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

    public java.lang.String getObs() {
        return obs;
    }

    public void setObs(java.lang.String newValue) {
        obs = newValue;
    }

    public cc.brilavel.customerdata.models.custom.Agent getAgent() {
        return agent;
    }

    /**
     * Copies the agent's id only for a non-null agent; passing null drops the object but leaves
     * agentId as it was.
     */
    public void setAgent(cc.brilavel.customerdata.models.custom.Agent newValue) {
        agent = newValue;

        if (newValue != null) {
            agentId = newValue.getId();
        }
    }

    public cc.brilavel.customerdata.models.custom.Inspection getInspection() {
        return inspection;
    }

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
     * A null vehicle leaves the old vehicleId in place, and autoFill will not replace it since it
     * fills only a null id.
     */
    public void setVehicle(cc.brilavel.customerdata.models.custom.Vehicle newValue) {
        vehicle = newValue;

        if (newValue != null) {
            vehicleId = newValue.getId();
        }
    }

    public java.util.List<cc.brilavel.customerdata.models.custom.DealerService> getDealerService() {
        return dealerService;
    }

    /**
     * Replaces the list reference rather than copying elements; a null argument leaves the field
     * null, so later callers of getDealerService() get null instead of an empty list.
     */
    public void setDealerService(java.util.List<cc.brilavel.customerdata.models.custom.DealerService> newValue) {
        dealerService = newValue;
    }

    public java.util.List<cc.brilavel.customerdata.models.custom.ServiceParticipation> getServiceParticipation() {
        return serviceParticipation;
    }

    public void setServiceParticipation(java.util.List<cc.brilavel.customerdata.models.custom.ServiceParticipation> newValue) {
        serviceParticipation = newValue;
    }


    /* START CUSTOM CODE */
    @Override
    public int compareTo(Object another) {
        // Non-Service arguments, null included, give -1.
        if (!(another instanceof Service)) {
            return -1;
        } else {
            org.joda.time.DateTime anotherDate = ((Service) another).getDateCreated();
            org.joda.time.DateTime thisDate = this.getDateCreated();

            int idComparison = -1;
            int dateComparison = -1;

            // Swapped order: a larger id on another gives a positive result, so ids sort
            // descending; both ids must be set, which autoFill ensures.
            idComparison = ((Service) another).getId().compareTo(this.getId());

            // Example: this created at 12:00 and another at 11:00 gives a negative result, so this
            // sorts first; if a date is missing on either side, only the id decides.
            if (anotherDate != null && thisDate != null) {
                dateComparison = ((Service) another).getDateCreated().compareTo(this.getDateCreated());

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
        // Runs the superclass step first, then fills id, vehicleId and dateCreated only where they
        // are null.
        super.autoFill();
        if (getId() == null) {
            setId(UUID.randomUUID());
        }

        if (getVehicleId() == null) {
            // Uses the vehicle held by AppData; agentId and the other links are not filled here
            // and stay null until set.
            setVehicleId(AppData.getVehicle().getId());
        }

        if (getDateCreated() == null) {
            setDateCreated(org.joda.time.DateTime.now(DateTimeZone.UTC));
        }
    }
    /* END CUSTOM CODE */


}
