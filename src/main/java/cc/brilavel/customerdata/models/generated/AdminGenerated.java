/*
 * Holds an admin's email and account link; autoFill runs the base fill and then assigns a random
 * UUID only when no id is set. It keeps no creation date and defines no compareTo.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.Account;

import java.util.UUID;

public class AdminGenerated extends BaseModel<UUID> {
  private String email;
  private Account account;

  public String getEmail() { return email; }

  public void setEmail(String newValue) { email = newValue; }



  public Account getAccount() { return account; }

  public void setAccount(Account newValue) { account = newValue; }



  @Override
  public void autoFill() {
    super.autoFill();
    if (getId() == null) {
      setId(UUID.randomUUID());
    }
  }
}
