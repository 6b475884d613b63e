/*
 * Holds one service participation record keyed by a UUID, linking an agent to a service, each held
 * both as object and as id, plus creation and modification times. setAgent and setService copy the
 * related id when given a non-null object, while the id setters leave the objects untouched.
 * autoFill supplies a random id and a UTC creation time where missing, and compareTo puts newer
 * participations first, breaking ties by id.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.ServiceParticipation;

import java.util.UUID;

import org.joda.time.DateTimeZone;

public class ServiceParticipationGenerated extends BaseModel<UUID> {
    private cc.brilavel.customerdata.models.custom.Agent agent;
    private UUID agentId;
    private org.joda.time.DateTime dateCreated;
    private org.joda.time.DateTime dateModified;
    private cc.brilavel.customerdata.models.custom.Service service;
    private UUID serviceId;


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

    public UUID getAgentId() {
        return agentId;
    }

    public void setAgentId(UUID newValue) {
        agentId = newValue;
    }

    public UUID getServiceId() {
        return serviceId;
    }

    public void setServiceId(UUID newValue) {
        serviceId = newValue;
    }

    public cc.brilavel.customerdata.models.custom.Agent getAgent() {
        return agent;
    }

    /**
     * A null agent clears the object but keeps agentId, so the record still refers to the previous
     * agent by id.
     */
    public void setAgent(cc.brilavel.customerdata.models.custom.Agent newValue) {
        agent = newValue;

        if (newValue != null) {
            agentId = newValue.getId();
        }
    }

    public cc.brilavel.customerdata.models.custom.Service getService() {
        return service;
    }

    /**
     * Same rule for the service link: only a non-null service updates serviceId.
     */
    public void setService(cc.brilavel.customerdata.models.custom.Service newValue) {
        service = newValue;

        if (newValue != null) {
            serviceId = newValue.getId();
        }
    }


    /* START CUSTOM CODE */
    @Override
    public int compareTo(Object another) {
        // Anything that is not a ServiceParticipation, null included, compares as -1.
        if (!(another instanceof ServiceParticipation)) {
            return -1;
        } else {
            org.joda.time.DateTime anotherDate = ((ServiceParticipation) another).getDateCreated();
            org.joda.time.DateTime thisDate = this.getDateCreated();

            int idComparison = -1;
            int dateComparison = -1;

            // The argument is compared to the receiver, so both this id order and the date order
            // below are descending; both ids must be non-null.
            idComparison = ((ServiceParticipation) another).getId().compareTo(this.getId());

            // When either creation time is null, the id comparison alone decides.
            if (anotherDate != null && thisDate != null) {
                dateComparison = ((ServiceParticipation) another).getDateCreated().compareTo(this.getDateCreated());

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
        if (getId() == null) {
            setId(UUID.randomUUID());
        }

        // No agent or service is defaulted; only the id and creation time are filled, and only
        // when null.
        if (getDateCreated() == null) {
            setDateCreated(org.joda.time.DateTime.now(DateTimeZone.UTC));
        }
    }
    /* END CUSTOM CODE */


}
