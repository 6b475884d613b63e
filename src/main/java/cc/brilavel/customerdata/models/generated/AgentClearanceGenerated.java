/*
 * Holds a period, from fromDate to toDate, attached to one agent that is kept both as an object
 * and as agentId. setAgent keeps the id in step, compareTo sorts newest first by creation date,
 * and autoFill supplies a random id and a UTC creation time.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.Agent;
import cc.brilavel.customerdata.models.custom.AgentClearance;

import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class AgentClearanceGenerated extends BaseModel<UUID> {
  private UUID agentId;
  private DateTime dateCreated;
  private DateTime dateModified;
  /**
   * Both bounds are free values; nothing here checks that fromDate precedes toDate or that either
   * one is set.
   */
  private DateTime fromDate;
  private DateTime toDate;
  private Agent agent;

  public DateTime getDateCreated() { return dateCreated; }

  public void setDateCreated(DateTime newValue) { dateCreated = newValue; }



  public DateTime getDateModified() { return dateModified; }

  public void setDateModified(DateTime newValue) { dateModified = newValue; }



  public DateTime getFromDate() { return fromDate; }

  public void setFromDate(DateTime newValue) { fromDate = newValue; }



  public DateTime getToDate() { return toDate; }

  public void setToDate(DateTime newValue) { toDate = newValue; }



  public UUID getAgentId() { return agentId; }

  public void setAgentId(UUID newValue) { agentId = newValue; }



  public Agent getAgent() { return agent; }

  public void setAgent(Agent newValue) {
    // The id is copied once, so an agent that gets its id later leaves agentId null; passing null
    // keeps the previous agentId.
    agent = newValue;
    if (newValue != null) {
      agentId = newValue.getId();
    }
  }



  // Reverse order by creation date, falling back to reverse id order
  public int compareTo(Object comparer) {
    // -1 for non-AgentClearance arguments; otherwise reverse id order, overridden by reverse
    // creation order when both dates are set and differ.
    int result = -1;
    if (comparer instanceof AgentClearance) {
      result = ((AgentClearance)comparer).getId().compareTo(getId());
      DateTime comparerDate = ((AgentClearance)comparer).getDateCreated();
      DateTime dateCreated = getDateCreated();
      if (comparerDate != null && dateCreated != null) {
        int diff = ((AgentClearance)comparer).getDateCreated().compareTo(getDateCreated());
        if (diff != 0) {
          result = diff;
        }
      }
    }
    return result;
  }

  @Override
  public void autoFill() {
    // Only the id and creation date get defaults; agentId must come from setAgent or setAgentId.
    super.autoFill();
    if (getId() == null) {
      setId(UUID.randomUUID());
    }
    if (getDateCreated() == null) {
      setDateCreated(DateTime.now(DateTimeZone.UTC));
    }
  }
}
