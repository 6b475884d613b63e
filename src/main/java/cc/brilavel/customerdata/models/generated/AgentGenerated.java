/*
 * Holds an agent tied to an account, a role, a branch and a dealer, each kept both as an object
 * and as its id, plus lists of clearances, occurrences, schedules, services, service
 * participations and vehicles. The object setters copy the related id into the matching id field
 * at call time. autoFill fills missing values from AppData and the clock, and compareTo orders
 * agents newest first by creation date, falling back to reverse id order.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.Account;
import cc.brilavel.customerdata.models.custom.Agent;
import cc.brilavel.customerdata.models.custom.AgentClearance;
import cc.brilavel.customerdata.models.custom.AgentRole;
import cc.brilavel.customerdata.models.custom.Branch;
import cc.brilavel.customerdata.models.custom.Dealer;
import cc.brilavel.customerdata.models.custom.Occurrence;
import cc.brilavel.customerdata.models.custom.Schedule;
import cc.brilavel.customerdata.models.custom.Service;
import cc.brilavel.customerdata.models.custom.ServiceParticipation;
import cc.brilavel.customerdata.models.custom.Vehicle;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class AgentGenerated extends BaseModel<UUID> {
  /**
   * Nullable wrapper: isActive returns null until set, and unboxing that into a boolean throws
   * NullPointerException.
   */
  private Boolean active;
  /**
   * Id fields can be set directly or through the object setters; setting an id alone leaves the
   * matching object field as it was, so the two can differ.
   */
  private UUID accountId;
  private UUID agentRoleId;
  private UUID branchId;
  private DateTime dateCreated;
  private DateTime dateModified;
  private UUID dealerId;
  private String email;
  private Account account;
  private AgentRole agentRole;
  private Branch branch;
  private Dealer dealer;
  /**
   * List getters return the stored lists themselves, and list setters replace them, which may
   * store null.
   */
  private List<AgentClearance> agentClearance = new ArrayList<AgentClearance>();
  private List<Occurrence> occurrence = new ArrayList<Occurrence>();
  private List<Schedule> schedule = new ArrayList<Schedule>();
  private List<Service> service = new ArrayList<Service>();
  private List<ServiceParticipation> serviceParticipation = new ArrayList<ServiceParticipation>();
  private List<Vehicle> vehicle = new ArrayList<Vehicle>();

  public Boolean isActive() { return active; }

  public void setActive(Boolean newValue) { active = newValue; }



  public DateTime getDateCreated() { return dateCreated; }

  public void setDateCreated(DateTime newValue) { dateCreated = newValue; }



  public DateTime getDateModified() { return dateModified; }

  public void setDateModified(DateTime newValue) { dateModified = newValue; }



  public UUID getAccountId() { return accountId; }

  public void setAccountId(UUID newValue) { accountId = newValue; }



  public UUID getAgentRoleId() { return agentRoleId; }

  public void setAgentRoleId(UUID newValue) { agentRoleId = newValue; }



  public UUID getBranchId() { return branchId; }

  public void setBranchId(UUID newValue) { branchId = newValue; }



  public UUID getDealerId() { return dealerId; }

  public void setDealerId(UUID newValue) { dealerId = newValue; }



  public String getEmail() { return email; }

  public void setEmail(String newValue) { email = newValue; }



  public Account getAccount() { return account; }

  public void setAccount(Account newValue) {
    // Same pattern for all four object setters: null clears the object but keeps the old id, and
    // an object without an id yet writes null into the id field.
    account = newValue;
    if (newValue != null) {
      accountId = newValue.getId();
    }
  }



  public AgentRole getAgentRole() { return agentRole; }

  public void setAgentRole(AgentRole newValue) {
    agentRole = newValue;
    if (newValue != null) {
      agentRoleId = newValue.getId();
    }
  }



  public Branch getBranch() { return branch; }

  public void setBranch(Branch newValue) {
    branch = newValue;
    if (newValue != null) {
      branchId = newValue.getId();
    }
  }



  public Dealer getDealer() { return dealer; }

  public void setDealer(Dealer newValue) {
    dealer = newValue;
    if (newValue != null) {
      dealerId = newValue.getId();
    }
  }



  public List<AgentClearance> getAgentClearance() { return agentClearance; }

  public void setAgentClearance(List<AgentClearance> newValue) { agentClearance = newValue; }



  public List<Occurrence> getOccurrence() { return occurrence; }

  public void setOccurrence(List<Occurrence> newValue) { occurrence = newValue; }



  public List<Schedule> getSchedule() { return schedule; }

  public void setSchedule(List<Schedule> newValue) { schedule = newValue; }



  public List<Service> getService() { return service; }

  public void setService(List<Service> newValue) { service = newValue; }



  public List<ServiceParticipation> getServiceParticipation() { return serviceParticipation; }

  public void setServiceParticipation(List<ServiceParticipation> newValue) { serviceParticipation = newValue; }



  public List<Vehicle> getVehicle() { return vehicle; }

  public void setVehicle(List<Vehicle> newValue) { vehicle = newValue; }



  // Reverse order by creation date, falling back to reverse id order
  public int compareTo(Object comparer) {
    // An argument that is not an Agent yields -1. For two agents created at 09:00 and 08:00, the
    // 08:00 one compares 09:00 to 08:00, gets a positive value and so sorts after the 09:00 one.
    int result = -1;
    if (comparer instanceof Agent) {
      result = ((Agent)comparer).getId().compareTo(getId());
      DateTime comparerDate = ((Agent)comparer).getDateCreated();
      DateTime dateCreated = getDateCreated();
      if (comparerDate != null && dateCreated != null) {
        int diff = ((Agent)comparer).getDateCreated().compareTo(getDateCreated());
        if (diff != 0) {
          result = diff;
        }
      }
    }
    return result;
  }

  @Override
  public void autoFill() {
    // Each default applies only to an empty field, so values set beforehand, including ids copied
    // by the object setters, are kept.
    super.autoFill();
    if (getId() == null) {
      setId(UUID.randomUUID());
    }
    if (getAccountId() == null) {
      // The fallback account id is taken from AppData.getCustomer(), which must return a model
      // here.
      setAccountId(AppData.getCustomer().getId());
    }
    if (getDateCreated() == null) {
      setDateCreated(DateTime.now(DateTimeZone.UTC));
    }
    if (getDealerId() == null) {
      // The dealer fallback likewise needs AppData.getDealer() to return a model; agentRoleId and
      // branchId get no default.
      setDealerId(AppData.getDealer().getId());
    }
  }
}
