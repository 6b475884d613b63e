package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.Branch;
import cc.brilavel.customerdata.models.custom.DepartmentTimeGroup;
import cc.brilavel.customerdata.models.custom.DepartmentTimeGroupPeriod;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Generated model class for all the common attributes to the children
 * and the parent. Used internally, to avoid mistakes during maintaining.
 */
public class DepartmentTimeGroupGenerated extends BaseModel<UUID> {

    private Branch branch;

    private UUID branchId;

    private DateTime dateCreated;

    private DateTime dateModified;

    private Integer position;

    private String label;

    /**
     * Starts empty, and the getter hands out the live list. The setter accepts any list, including
     * null.
     */
    private List<DepartmentTimeGroupPeriod> departmentTimeGroupPeriod = new ArrayList<>();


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

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer newValue) {
        this.position = newValue;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String newValue) {
        this.label = newValue;
    }

    public Branch getBranch() {
        return branch;
    }

    /**
     * branchId follows the branch only when a non-null branch is given. setBranch(null) keeps the
     * old id.
     */
    public void setBranch(Branch newValue) {
        this.branch = newValue;
        if (newValue != null)
            this.branchId = newValue.getId();
    }

    public List<DepartmentTimeGroupPeriod> getDepartmentTimeGroupPeriod() {
        return departmentTimeGroupPeriod;
    }

    public void setDepartmentTimeGroupPeriod(List<DepartmentTimeGroupPeriod> newValue) {
        this.departmentTimeGroupPeriod = newValue;
    }

    @Override
    public int compareTo(Object another) {

        // Arguments that are not a DepartmentTimeGroup get -1, whichever side holds them.
        int defaultComparisson = -1;

        if (!(another instanceof DepartmentTimeGroup))
            return defaultComparisson;

        // Newest first: another.compareTo(this) means this created at 10:00 against another
        // created at 11:00 gives a positive result, so the 11:00 group sorts ahead. Equal or
        // missing dates fall back to reversed id order. Position plays no part.
        DateTime anotherDate = ((DepartmentTimeGroup)another).getDateCreated();
        DateTime thisDate = this.getDateCreated();

        // Ah, comparing to another id, the only option we have
        // will be getting after the guid
        defaultComparisson = ((DepartmentTimeGroup)another).getId().compareTo(this.getId());

        // If both models have a creation date, compare by it
        if (anotherDate == null || thisDate == null)
            return defaultComparisson;

        // Compare the models by their dates
        int createdComparison = ((DepartmentTimeGroup) another).getDateCreated().compareTo(this.getDateCreated());

        // If models have different creation dates, return that result
        if (createdComparison != 0)
            return createdComparison;

        return defaultComparisson;
    }

    @Override
    public void autoFill() {
        // Fills only the gaps: a random UUID when there is no id, and the current UTC time when
        // there is no creation date. dateModified is left alone.
        super.autoFill();

        if (this.getId() == null)
            this.setId(UUID.randomUUID());

        if (this.getDateCreated() == null)
            this.setDateCreated(DateTime.now(DateTimeZone.UTC));
    }
}
