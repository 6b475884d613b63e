/*
 * Holds an individual's record for a customer: CPF, RG, gender, occupation and family size, plus
 * links to the education and marital status lookups, kept both as objects and as Integer ids. The
 * status setters copy a non-null lookup's id into its id field. autoFill assigns a random UUID and
 * a UTC creation time when they are missing. compareTo orders records newest first, falling back
 * to reversed id order.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.Customer;
import cc.brilavel.customerdata.models.custom.EducationStatus;
import cc.brilavel.customerdata.models.custom.Individual;
import cc.brilavel.customerdata.models.custom.MaritalStatus;

import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Generated model class for all the common attributes to the children
 * and the parent. Used internally, to avoid mistakes during maintaining.
 */
public class IndividualGenerated extends BaseModel<UUID> {

    private DateTime dateCreated;

    private DateTime dateModified;

    /**
     * Integer, unlike this model's UUID id, because it stores the id of an EducationStatus, whose
     * generated base uses Integer keys; setEducationStatus keeps it in step.
     */
    private Integer educationStatusId;

    private Integer familySize;

    /**
     * Holds the marital status lookup's id; setMaritalStatus keeps it in step.
     */
    private Integer maritalStatusId;

    private String CPF;

    private String gender;

    private String occupation;

    private String RG;

    private Customer customer;

    private EducationStatus educationStatus;

    private MaritalStatus maritalStatus;


    /* Auto-generated getters and setters */
    public DateTime getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(DateTime newValue) {
        this.dateCreated = newValue;
    }

    public DateTime getDateModified() {
        return dateModified;
    }

    public void setDateModified(DateTime newValue) {
        this.dateModified = newValue;
    }

    public Integer getEducationStatusId() {
        return educationStatusId;
    }

    public void setEducationStatusId(Integer newValue) {
        this.educationStatusId = newValue;
    }

    public Integer getFamilySize() {
        return familySize;
    }

    public void setFamilySize(Integer newValue) {
        this.familySize = newValue;
    }

    public Integer getMaritalStatusId() {
        return maritalStatusId;
    }

    public void setMaritalStatusId(Integer newValue) {
        this.maritalStatusId = newValue;
    }

    public String getCPF() {
        return CPF;
    }

    public void setCPF(String newValue) {
        this.CPF = newValue;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String newValue) {
        this.gender = newValue;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String newValue) {
        this.occupation = newValue;
    }

    public String getRG() {
        return RG;
    }

    public void setRG(String newValue) {
        this.RG = newValue;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer newValue) {
        // Unlike the status setters, this copies no id, since no customer id field exists here.
        this.customer = newValue;
    }

    public EducationStatus getEducationStatus() {
        return educationStatus;
    }

    public void setEducationStatus(EducationStatus newValue) {
        this.educationStatus = newValue;
        // A null argument clears the object but leaves educationStatusId unchanged, so also call
        // setEducationStatusId(null) to drop the link.
        if (newValue != null)
            this.educationStatusId = newValue.getId();
    }

    public MaritalStatus getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(MaritalStatus newValue) {
        this.maritalStatus = newValue;
        // Same rule as setEducationStatus: passing null leaves maritalStatusId unchanged.
        if (newValue != null)
            this.maritalStatusId = newValue.getId();
    }

    @Override
    public int compareTo(Object another) {

        int defaultComparisson = -1;

        // A null argument also fails instanceof and gets -1.
        if (!(another instanceof Individual))
            return defaultComparisson;

        DateTime anotherDate = ((Individual)another).getDateCreated();
        // Both later comparisons take another against this, so the order is descending: if another
        // was created an hour after this, the date comparison is positive and this sorts after it.
        DateTime thisDate = this.getDateCreated();

        // Ah, comparing to another id, the only option we have
        // will be getting after the guid
        defaultComparisson = ((Individual)another).getId().compareTo(this.getId());

        // If both models have a creation date, compare by it
        if (anotherDate == null || thisDate == null)
            return defaultComparisson;

        // Compare the models by their dates
        int createdComparison = ((Individual) another).getDateCreated().compareTo(this.getDateCreated());

        // If models have different creation dates, return that result
        if (createdComparison != 0)
            return createdComparison;

        // Reached only when both creation times are equal, so reversed id order breaks the tie.
        return defaultComparisson;
    }

    @Override
    public void autoFill() {
        // The checks below fill only null fields, so values already set are kept.
        super.autoFill();

        // Only the id and creation time get defaults; the customer and the status ids stay null
        // unless set elsewhere.
        if (this.getId() == null)
            this.setId(UUID.randomUUID());

        // Stamped in UTC and set only once, so repeated autoFill calls keep the first creation
        // time.
        if (this.getDateCreated() == null)
            this.setDateCreated(DateTime.now(DateTimeZone.UTC));
    }
}
