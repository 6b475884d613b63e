/*
 * Holds one logged action for an account, with the account kept both as an object and as its id.
 * setAccount copies the account's id so the two stay in step, and autoFill supplies a random id, a
 * fallback account id and a UTC creation time; compareTo sorts entries newest first.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.Account;
import cc.brilavel.customerdata.models.custom.AccountLog;

import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class AccountLogGenerated extends BaseModel<UUID> {
  private UUID accountId;
  private String action;
  private Boolean asCustomer;
  private DateTime dateCreated;
  private DateTime dateModified;
  private String origin;
  private Account account;

  public Boolean isAsCustomer() { return asCustomer; }

  public void setAsCustomer(Boolean newValue) { asCustomer = newValue; }



  public DateTime getDateCreated() { return dateCreated; }

  public void setDateCreated(DateTime newValue) { dateCreated = newValue; }



  public DateTime getDateModified() { return dateModified; }

  public void setDateModified(DateTime newValue) { dateModified = newValue; }



  public UUID getAccountId() { return accountId; }

  public void setAccountId(UUID newValue) { accountId = newValue; }



  public String getAction() { return action; }

  public void setAction(String newValue) { action = newValue; }



  public String getOrigin() { return origin; }

  public void setOrigin(String newValue) { origin = newValue; }



  public Account getAccount() { return account; }

  public void setAccount(Account newValue) {
    // Copies the id at call time: if the account has no id yet, accountId becomes null, and
    // passing null keeps the old accountId while clearing the object.
    account = newValue;
    if (newValue != null) {
      accountId = newValue.getId();
    }
  }



  // Reverse order by creation date, falling back to reverse id order
  public int compareTo(Object comparer) {
    // Same scheme as the other models: -1 for a non-AccountLog argument, reverse id order,
    // overridden by reverse creation date when both dates exist and differ.
    int result = -1;
    if (comparer instanceof AccountLog) {
      result = ((AccountLog)comparer).getId().compareTo(getId());
      DateTime comparerDate = ((AccountLog)comparer).getDateCreated();
      DateTime dateCreated = getDateCreated();
      if (comparerDate != null && dateCreated != null) {
        int diff = ((AccountLog)comparer).getDateCreated().compareTo(getDateCreated());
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
    if (getAccountId() == null) {
      // Falls back to the id of the model returned by AppData.getCustomer(), which must be
      // non-null at this point.
      setAccountId(AppData.getCustomer().getId());
    }
    if (getDateCreated() == null) {
      setDateCreated(DateTime.now(DateTimeZone.UTC));
    }
  }
}
