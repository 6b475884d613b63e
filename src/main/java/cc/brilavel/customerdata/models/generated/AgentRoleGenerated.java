/*
 * Holds a named agent role for a dealer, with four Boolean flags and lists of its agents and
 * permissions. setDealer keeps dealerId in step with the dealer object, autoFill supplies a random
 * id, a UTC creation time and a dealer id from AppData, and compareTo sorts roles newest first.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.Agent;
import cc.brilavel.customerdata.models.custom.AgentRole;
import cc.brilavel.customerdata.models.custom.AgentRolePermission;
import cc.brilavel.customerdata.models.custom.Dealer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class AgentRoleGenerated extends BaseModel<UUID> {
  /**
   * Each flag is a nullable wrapper that autoFill does not set, so an unset flag reads as null,
   * not false, and unboxing it throws NullPointerException.
   */
  private Boolean chatManager;
  private Boolean mechanic;
  private Boolean seller;
  private Boolean techConsultant;
  private DateTime dateCreated;
  private DateTime dateModified;
  private UUID dealerId;
  private String name;
  private Dealer dealer;
  private List<Agent> agent = new ArrayList<Agent>();
  private List<AgentRolePermission> agentRolePermission = new ArrayList<AgentRolePermission>();

  public Boolean isChatManager() { return chatManager; }

  public void setChatManager(Boolean newValue) { chatManager = newValue; }



  public Boolean isMechanic() { return mechanic; }

  public void setMechanic(Boolean newValue) { mechanic = newValue; }



  public Boolean isSeller() { return seller; }

  public void setSeller(Boolean newValue) { seller = newValue; }



  public Boolean isTechConsultant() { return techConsultant; }

  public void setTechConsultant(Boolean newValue) { techConsultant = newValue; }



  public DateTime getDateCreated() { return dateCreated; }

  public void setDateCreated(DateTime newValue) { dateCreated = newValue; }



  public DateTime getDateModified() { return dateModified; }

  public void setDateModified(DateTime newValue) { dateModified = newValue; }



  public UUID getDealerId() { return dealerId; }

  public void setDealerId(UUID newValue) { dealerId = newValue; }



  public String getName() { return name; }

  public void setName(String newValue) { name = newValue; }



  public Dealer getDealer() { return dealer; }

  public void setDealer(Dealer newValue) {
    // Null keeps the old dealerId; a dealer with no id yet writes null, which a later autoFill
    // replaces with the AppData dealer's id.
    dealer = newValue;
    if (newValue != null) {
      dealerId = newValue.getId();
    }
  }



  public List<Agent> getAgent() { return agent; }

  public void setAgent(List<Agent> newValue) { agent = newValue; }



  public List<AgentRolePermission> getAgentRolePermission() { return agentRolePermission; }

  public void setAgentRolePermission(List<AgentRolePermission> newValue) { agentRolePermission = newValue; }



  // Reverse order by creation date, falling back to reverse id order
  public int compareTo(Object comparer) {
    // -1 for any argument that is not an AgentRole; both ids must be set, as the id comparison
    // runs before the dates are checked.
    int result = -1;
    if (comparer instanceof AgentRole) {
      result = ((AgentRole)comparer).getId().compareTo(getId());
      DateTime comparerDate = ((AgentRole)comparer).getDateCreated();
      DateTime dateCreated = getDateCreated();
      // Creation date wins only when both are set and differ; two roles with the same timestamp
      // fall back to reverse id order.
      if (comparerDate != null && dateCreated != null) {
        int diff = ((AgentRole)comparer).getDateCreated().compareTo(getDateCreated());
        if (diff != 0) {
          result = diff;
        }
      }
    }
    return result;
  }

  @Override
  public void autoFill() {
    super.autoFill();
    if (getId() == null) {
      setId(UUID.randomUUID());
    }
    if (getDateCreated() == null) {
      setDateCreated(DateTime.now(DateTimeZone.UTC));
    }
    if (getDealerId() == null) {
      // Requires AppData.getDealer() to return a model at this point.
      setDealerId(AppData.getDealer().getId());
    }
  }
}
