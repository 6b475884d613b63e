/*
 * Holds a postal address with optional coordinates, linked to branches and customers through id
 * fields and lists of related models. Setters store values as given and the lists start empty.
 * autoFill assigns a random id, falls back to the id of the customer held by AppData and stamps a
 * UTC creation time, while compareTo sorts addresses newest first.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.Address;
import cc.brilavel.customerdata.models.custom.Branch;
import cc.brilavel.customerdata.models.custom.Customer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class AddressGenerated extends BaseModel<UUID> {
  /**
   * Plain ids with no object setter to keep them in step; only customerId gets a default in
   * autoFill, so branchId stays null unless set.
   */
  private UUID branchId;
  private UUID customerId;
  private String city;
  private String complement;
  private String country;
  private DateTime dateCreated;
  private DateTime dateModified;
  /**
   * Coordinates are nullable wrappers and are never filled automatically, so code reading them
   * must handle an address that has none.
   */
  private Double latitude;
  private Double longitude;
  private String number;
  private String postcode;
  private String state;
  private String street;
  /**
   * Getters hand back the live lists, so additions by a caller show up in this model.
   */
  private List<Branch> branch = new ArrayList<Branch>();
  private List<Customer> customer = new ArrayList<Customer>();

  public DateTime getDateCreated() { return dateCreated; }

  public void setDateCreated(DateTime newValue) { dateCreated = newValue; }



  public DateTime getDateModified() { return dateModified; }

  public void setDateModified(DateTime newValue) { dateModified = newValue; }



  public Double getLatitude() { return latitude; }

  public void setLatitude(Double newValue) { latitude = newValue; }



  public Double getLongitude() { return longitude; }

  public void setLongitude(Double newValue) { longitude = newValue; }



  public UUID getBranchId() { return branchId; }

  public void setBranchId(UUID newValue) { branchId = newValue; }



  public UUID getCustomerId() { return customerId; }

  public void setCustomerId(UUID newValue) { customerId = newValue; }



  public String getCity() { return city; }

  public void setCity(String newValue) { city = newValue; }



  public String getComplement() { return complement; }

  public void setComplement(String newValue) { complement = newValue; }



  public String getCountry() { return country; }

  public void setCountry(String newValue) { country = newValue; }



  public String getNumber() { return number; }

  public void setNumber(String newValue) { number = newValue; }



  public String getPostcode() { return postcode; }

  public void setPostcode(String newValue) { postcode = newValue; }



  public String getState() { return state; }

  public void setState(String newValue) { state = newValue; }



  public String getStreet() { return street; }

  public void setStreet(String newValue) { street = newValue; }



  public List<Branch> getBranch() { return branch; }

  public void setBranch(List<Branch> newValue) { branch = newValue; }



  public List<Customer> getCustomer() { return customer; }

  public void setCustomer(List<Customer> newValue) { customer = newValue; }



  // Reverse order by creation date, falling back to reverse id order
  public int compareTo(Object comparer) {
    // -1 for anything not an Address; otherwise the argument's id is compared to this one, so both
    // must be set, then replaced by the reversed creation-date comparison when both dates exist
    // and differ, e.g. an address created in March sorts after one created in April.
    int result = -1;
    if (comparer instanceof Address) {
      result = ((Address)comparer).getId().compareTo(getId());
      DateTime comparerDate = ((Address)comparer).getDateCreated();
      DateTime dateCreated = getDateCreated();
      if (comparerDate != null && dateCreated != null) {
        int diff = ((Address)comparer).getDateCreated().compareTo(getDateCreated());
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
    // Requires AppData.getCustomer() to return a model at this point; branchId is left as it is.
    if (getCustomerId() == null) {
      setCustomerId(AppData.getCustomer().getId());
    }
    if (getDateCreated() == null) {
      setDateCreated(DateTime.now(DateTimeZone.UTC));
    }
  }
}
