package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.Branch;
import cc.brilavel.customerdata.models.custom.Contact;
import cc.brilavel.customerdata.models.custom.Department;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Generated model class for all the common attributes to the children
 * and the parent. Used internally, to avoid mistakes during maintaining.
 */
public class DepartmentGenerated extends BaseModel<UUID> {

    /**
     * A null branch passed to setBranch leaves branchId unchanged, so the id can outlive the
     * object reference.
     */
    private Branch branch;

    private UUID branchId;

    private DateTime dateCreated;

    private DateTime dateModified;

    private String name;

    /**
     * Starts as an empty list. setContact may replace it with null, and getContact returns the
     * live list, so edits through it change this model.
     */
    private List<Contact> contact = new ArrayList<>();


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

    public UUID getBranchId() {
        return branchId;
    }

    public void setBranchId(UUID newValue) {
        this.branchId = newValue;
    }

    public String getName() {
        return name;
    }

    public void setName(String newValue) {
        this.name = newValue;
    }

    public Branch getBranch() {
        return branch;
    }

    public void setBranch(Branch newValue) {
        this.branch = newValue;
        if (newValue != null)
            this.branchId = newValue.getId();
    }

    public List<Contact> getContact() {
        return contact;
    }

    public void setContact(List<Contact> newValue) {
        this.contact = newValue;
    }

    @Override
    public int compareTo(Object another) {

        // Anything that is not a Department gets -1, so this model always reports itself as the
        // smaller one.
        int defaultComparisson = -1;

        if (!(another instanceof Department))
            return defaultComparisson;

        // The order is reversed, with another compared to this, so later creation dates and higher
        // ids sort first. Both ids are read before the date check, so each must be set before
        // comparing.
        DateTime anotherDate = ((Department)another).getDateCreated();
        DateTime thisDate = this.getDateCreated();

        // Ah, comparing to another id, the only option we have
        // will be getting after the guid
        defaultComparisson = ((Department)another).getId().compareTo(this.getId());

        // If both models have a creation date, compare by it
        if (anotherDate == null || thisDate == null)
            return defaultComparisson;

        // Compare the models by their dates
        int createdComparison = ((Department) another).getDateCreated().compareTo(this.getDateCreated());

        // If models have different creation dates, return that result
        if (createdComparison != 0)
            return createdComparison;

        return defaultComparisson;
    }

    @Override
    public void autoFill() {
        // The base class fills its fields first. An existing id or creation date is never
        // overwritten, so repeated calls keep the first values. The creation date is taken in UTC.
        super.autoFill();

        if (this.getId() == null)
            this.setId(UUID.randomUUID());

        if (this.getDateCreated() == null)
            this.setDateCreated(DateTime.now(DateTimeZone.UTC));
    }
}
