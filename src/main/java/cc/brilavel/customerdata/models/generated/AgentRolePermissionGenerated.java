/*
 * Holds one permission row that links an agent role to an agent action, keeping both the key
 * values and, optionally, the loaded related objects. Setting a related object also copies its id
 * into the matching key field, while setting a key directly leaves the object as it was. Instances
 * order newest dateCreated first, falling back to descending id. autoFill supplies a random id and
 * the current UTC creation time only when they are missing.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.AgentAction;
import cc.brilavel.customerdata.models.custom.AgentRole;
import cc.brilavel.customerdata.models.custom.AgentRolePermission;

import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class AgentRolePermissionGenerated extends BaseModel<UUID> {

    /* ------------------------------------------------------------------------------- */
    /* Fields                                                                          */
    /* ------------------------------------------------------------------------------- */

    private DateTime dateCreated;

    private DateTime dateModified;

    private UUID agentRoleId;

    /**
     * The action key is a String while the role key is a UUID, so setAgentAction copies whatever
     * String id the action returns.
     */
    private String agentActionId;

    private AgentAction agentAction;
    private AgentRole agentRole;

    /* ------------------------------------------------------------------------------- */
    /* Properties                                                                      */
    /* ------------------------------------------------------------------------------- */
    public DateTime getDateCreated() { return dateCreated; }
    public void setDateCreated(DateTime newValue) {  dateCreated = newValue; }

    public DateTime getDateModified() { return dateModified; }
    public void setDateModified(DateTime newValue) {  dateModified = newValue; }

    public UUID getAgentRoleId() { return agentRoleId; }
    public void setAgentRoleId(UUID newValue) {  agentRoleId = newValue; }

    public String getAgentActionId() { return agentActionId; }
    public void setAgentActionId(String newValue) { agentActionId = newValue; }


    public AgentAction getAgentAction() { return agentAction; }
    public void setAgentAction(AgentAction newValue) {
        agentAction = newValue;
        // A null action clears the reference but keeps the previous agentActionId, so the key can
        // outlive the object.
        if (newValue != null) agentActionId = newValue.getId();
    }

    public AgentRole getAgentRole() { return agentRole; }
    public void setAgentRole(AgentRole newValue) {
        agentRole = newValue;
        if (newValue != null) agentRoleId = newValue.getId();
    }

    /* ------------------------------------------------------------------------------- */
    /* Behaviour                                                                       */
    /* ------------------------------------------------------------------------------- */

    @Override
    public int compareTo(Object another) {
        // Seleciona o objeto mais recente da lista.
        if (!(another instanceof AgentRolePermission))
            return -1;

        DateTime anotherTime = ((AgentRolePermission) another).getDateCreated();
        DateTime thisTime = this.getDateCreated();

        // Arguments are reversed (other against this), so a larger id on the other object sorts it
        // first; both ids must be non-null because this runs before the dates are checked.
        int result = ((AgentRolePermission) another).getId().compareTo(this.getId());

        // Dates decide only when both are set and differ; e.g. this created 10:00 and the other
        // 11:00 gives a positive result, placing this after the newer one.
        if (anotherTime != null && thisTime != null) {
            int dateComparison = ((AgentRolePermission) another).getDateCreated().compareTo(this.getDateCreated());
            if (dateComparison != 0) {
                return dateComparison;
            }
        }

        return result;
    }

    /**
     * Each default below is applied only when the field is null, so a second autoFill call keeps
     * the existing id and creation time; dateModified is never set here.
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
