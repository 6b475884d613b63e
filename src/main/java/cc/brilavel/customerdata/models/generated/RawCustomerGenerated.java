/*
 * Keeps a customer's raw details as plain fields: name, document, email, three phones, vehicle
 * text, acquisition date, dealer id, and the times when an email or SMS was sent. compareTo orders
 * records newest first. autoFill supplies the id, the creation time and the dealer id when they
 * are missing.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.RawCustomer;

import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class RawCustomerGenerated extends BaseModel<UUID> {

    private DateTime acquisitionDate;

    private DateTime dateCreated;

    private DateTime dateModified;

    /**
     * The emailSent and smsSent values are DateTime values that stay null until a setter assigns
     * them. This class never sets them itself.
     */
    private DateTime emailSent;

    private DateTime smsSent;

    private UUID dealerId;

    /**
     * The text fields are stored exactly as given, with no trimming, format check or null check in
     * this class.
     */
    private String document;

    private String email;

    private String name;

    private String phone1;

    private String phone2;

    private String phone3;

    /**
     * Here vehicle is plain text, not a Vehicle reference, so no id field is kept in step with it.
     */
    private String vehicle;

    public DateTime getAcquisitionDate() { return this.acquisitionDate; }

    public void setAcquisitionDate(DateTime newValue) { this.acquisitionDate = newValue; }

    public DateTime getDateCreated() { return this.dateCreated; }

    public void setDateCreated(DateTime newValue) { this.dateCreated = newValue; }

    public DateTime getDateModified() { return this.dateModified; }

    public void setDateModified(DateTime newValue) { this.dateModified = newValue; }

    public DateTime getEmailSent() { return this.emailSent; }

    public void setEmailSent(DateTime newValue) { this.emailSent = newValue; }

    public DateTime getSmsSent() { return this.smsSent; }

    public void setSmsSent(DateTime newValue) { this.smsSent = newValue; }

    public UUID getDealerId() { return this.dealerId; }

    public void setDealerId(UUID newValue) {
        this.dealerId = newValue;

    }

    public String getDocument() { return this.document; }

    public void setDocument(String newValue) {
        this.document = newValue;

    }

    public String getEmail() { return this.email; }

    public void setEmail(String newValue) {
        this.email = newValue;

    }

    public String getName() { return this.name; }

    public void setName(String newValue) {
        this.name = newValue;

    }

    public String getPhone1() { return this.phone1; }

    public void setPhone1(String newValue) {
        this.phone1 = newValue;

    }

    public String getPhone2() { return this.phone2; }

    public void setPhone2(String newValue) {
        this.phone2 = newValue;

    }

    public String getPhone3() { return this.phone3; }

    public void setPhone3(String newValue) {
        this.phone3 = newValue;

    }

    public String getVehicle() { return this.vehicle; }

    public void setVehicle(String newValue) { this.vehicle = newValue; }

    // Orders descending by creation date, falling back to id.
    public int compareTo(Object another) {
        // Any argument that is not a RawCustomer gets -1.
        if (!(another instanceof RawCustomer)) {
            return -1;
        }

        int result;

        DateTime anotherDate = ((RawCustomer) another).getDateCreated();
        DateTime thisDate = this.getDateCreated();

        // The fallback compares the other id against this one, so the larger id sorts first when
        // dates do not decide.
        result = ((RawCustomer) another).getId().compareTo(this.getId());

        // For example, if this was created at 14:00 and the other at 15:00, the result is
        // positive, so the newer record sorts first.
        if (anotherDate != null && thisDate != null) {
            int dateComparison = ((RawCustomer) another).getDateCreated().compareTo(this.getDateCreated());

            if (dateComparison != 0) {
                result = dateComparison;
            }
        }

        return result;
    }

    @Override
    public void autoFill() {
        super.autoFill();
        if (this.getId() == null) {
            this.setId(UUID.randomUUID());
        }
        if (this.getDateCreated() == null) {
            this.setDateCreated(DateTime.now(DateTimeZone.UTC));
        }
        // The dealer id defaults to that of AppData's current dealer only when it is null. This
        // check runs after the id and creation time are filled.
        if (this.getDealerId() == null) {
            this.setDealerId(AppData.getDealer().getId());
        }

    }
}
