/*
 * Holds one schedule trial record keyed by a UUID: a success flag, a note, creation and
 * modification times, and a link to a schedule kept both as object and as id. setSchedule copies
 * the schedule's id when given a non-null schedule, while setScheduleId alone leaves the object
 * null. autoFill fills a missing id and creation time, and compareTo sorts trials newest first
 * with the id as tie-breaker.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.ScheduleTrial;

import java.util.UUID;

import org.joda.time.DateTimeZone;

public class ScheduleTrialGenerated extends BaseModel<UUID> {
    /**
     * Boxed Boolean, so it has three states: true, false, and null while unset.
     */
    private Boolean success;
    private org.joda.time.DateTime dateCreated;
    private org.joda.time.DateTime dateModified;
    private UUID scheduleId;
    private java.lang.String obs;
    private cc.brilavel.customerdata.models.custom.Schedule schedule;


    public Boolean isSuccess() {
        return success;
    }

    public void setSuccess(Boolean newValue) {
        success = newValue;
    }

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

    public UUID getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(UUID newValue) {
        scheduleId = newValue;
    }

    public java.lang.String getObs() {
        return obs;
    }

    public void setObs(java.lang.String newValue) {
        obs = newValue;
    }

    public cc.brilavel.customerdata.models.custom.Schedule getSchedule() {
        return schedule;
    }

    /**
     * A null schedule clears the object but keeps the previous scheduleId.
     */
    public void setSchedule(cc.brilavel.customerdata.models.custom.Schedule newValue) {
        schedule = newValue;

        if (newValue != null) {
            scheduleId = newValue.getId();
        }
    }


    /* START CUSTOM CODE */
    @Override
    public int compareTo(Object another) {
        // Any object that is not a ScheduleTrial, null included, gets -1.
        if (!(another instanceof ScheduleTrial)) {
            return -1;
        } else {
            org.joda.time.DateTime anotherDate = ((ScheduleTrial) another).getDateCreated();
            org.joda.time.DateTime thisDate = this.getDateCreated();

            int idComparison = -1;
            int dateComparison = -1;

            // Receiver and argument are swapped in both comparisons, giving descending order by
            // creation time and then by id; both ids must be non-null.
            idComparison = ((ScheduleTrial) another).getId().compareTo(this.getId());

            if (anotherDate != null && thisDate != null) {
                dateComparison = ((ScheduleTrial) another).getDateCreated().compareTo(this.getDateCreated());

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
        super.autoFill();
        // Fills only missing values, a random UUID id and the current UTC time as creation date,
        // after the superclass step.
        if (getId() == null) {
            setId(UUID.randomUUID());
        }

        if (getDateCreated() == null) {
            setDateCreated(org.joda.time.DateTime.now(DateTimeZone.UTC));
        }
    }
    /* END CUSTOM CODE */


}
