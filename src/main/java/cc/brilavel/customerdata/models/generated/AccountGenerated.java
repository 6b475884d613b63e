/*
 * Holds an account's fields and its links to related models, with getters and setters that store
 * values as given. The admin and customer links are single objects, while the other links are
 * lists that start empty. compareTo orders accounts newest first by creation date, and autoFill
 * gives an account a random UUID and a UTC creation time while keeping any values already set.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.Account;
import cc.brilavel.customerdata.models.custom.AccountLog;
import cc.brilavel.customerdata.models.custom.Admin;
import cc.brilavel.customerdata.models.custom.Agent;
import cc.brilavel.customerdata.models.custom.ChatSubscription;
import cc.brilavel.customerdata.models.custom.Customer;
import cc.brilavel.customerdata.models.custom.Message;
import cc.brilavel.customerdata.models.custom.MessageRead;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class AccountGenerated extends BaseModel<UUID> {
  private Boolean active;
  private String avatar;
  private DateTime dateCreated;
  private DateTime dateModified;
  private String login;
  private String name;
  private String password;
  private Admin admin;
  private Customer customer;
  /**
   * Each list getter returns this same list object, so a caller that adds to it changes this
   * account; a list setter replaces the reference outright, and may store null.
   */
  private List<AccountLog> accountLog = new ArrayList<AccountLog>();
  private List<Agent> agent = new ArrayList<Agent>();
  private List<ChatSubscription> chatSubscription = new ArrayList<ChatSubscription>();
  private List<Message> message = new ArrayList<Message>();
  private List<MessageRead> messageRead = new ArrayList<MessageRead>();

  /**
   * Returns the wrapper, which is null until set; unboxing a null result straight into a boolean
   * throws NullPointerException.
   */
  public Boolean isActive() { return active; }

  public void setActive(Boolean newValue) { active = newValue; }



  public String getAvatar() { return avatar; }

  public void setAvatar(String newValue) { avatar = newValue; }



  public DateTime getDateCreated() { return dateCreated; }

  public void setDateCreated(DateTime newValue) { dateCreated = newValue; }



  public DateTime getDateModified() { return dateModified; }

  public void setDateModified(DateTime newValue) { dateModified = newValue; }



  public String getLogin() { return login; }

  public void setLogin(String newValue) { login = newValue; }



  public String getName() { return name; }

  public void setName(String newValue) { name = newValue; }



  public String getPassword() { return password; }

  public void setPassword(String newValue) { password = newValue; }



  public Admin getAdmin() { return admin; }

  public void setAdmin(Admin newValue) { admin = newValue; }



  public Customer getCustomer() { return customer; }

  public void setCustomer(Customer newValue) { customer = newValue; }



  public List<AccountLog> getAccountLog() { return accountLog; }

  public void setAccountLog(List<AccountLog> newValue) { accountLog = newValue; }



  public List<Agent> getAgent() { return agent; }

  public void setAgent(List<Agent> newValue) { agent = newValue; }



  public List<ChatSubscription> getChatSubscription() { return chatSubscription; }

  public void setChatSubscription(List<ChatSubscription> newValue) { chatSubscription = newValue; }



  public List<Message> getMessage() { return message; }

  public void setMessage(List<Message> newValue) { message = newValue; }



  public List<MessageRead> getMessageRead() { return messageRead; }

  public void setMessageRead(List<MessageRead> newValue) { messageRead = newValue; }



  // Reverse order by creation date, falling back to reverse id order
  public int compareTo(Object comparer) {
    // Stays -1 when the argument is not an Account, so such objects sort after this one. Otherwise
    // the id comparison runs first and needs both ids set; the argument is the receiver, which
    // reverses the order.
    int result = -1;
    if (comparer instanceof Account) {
      result = ((Account)comparer).getId().compareTo(getId());
      DateTime comparerDate = ((Account)comparer).getDateCreated();
      DateTime dateCreated = getDateCreated();
      // Dates decide only when both are present and differ: if this account was created at 10:00
      // and the other at 11:00, 11:00 compared to 10:00 is positive, so this account sorts after
      // the newer one.
      if (comparerDate != null && dateCreated != null) {
        int diff = ((Account)comparer).getDateCreated().compareTo(getDateCreated());
        if (diff != 0) {
          result = diff;
        }
      }
    }
    return result;
  }

  @Override
  public void autoFill() {
    // Runs the base fill first, then fills only empty fields, so existing ids and dates survive
    // repeated calls.
    super.autoFill();
    if (getId() == null) {
      setId(UUID.randomUUID());
    }
    if (getDateCreated() == null) {
      setDateCreated(DateTime.now(DateTimeZone.UTC));
    }
  }
}
