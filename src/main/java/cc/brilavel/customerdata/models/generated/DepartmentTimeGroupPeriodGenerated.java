package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.DepartmentTimeGroup;
import cc.brilavel.customerdata.models.custom.DepartmentTimeGroupPeriod;

import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Generated model class for all the common attributes to the children
 * and the parent. Used internally, to avoid mistakes during maintaining.
 */
public class DepartmentTimeGroupPeriodGenerated extends BaseModel<UUID> {

    private DateTime dateCreated;

    private DateTime dateModified;

    /**
     * This id is kept in step with departmentTimeGroup by that setter. It can also be set
     * directly, and then it may differ from the referenced group.
     */
    private UUID departmentTimeGroupId;

    private Integer position;

    /**
     * from, to and weekdays are plain strings, and no format is checked here.
     */
    private String from;

    private String to;

    private String weekdays;

    private DepartmentTimeGroup departmentTimeGroup;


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

    public UUID getDepartmentTimeGroupId() {
        return departmentTimeGroupId;
    }

    public void setDepartmentTimeGroupId(UUID newValue) {
        this.departmentTimeGroupId = newValue;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer newValue) {
        this.position = newValue;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String newValue) {
        this.from = newValue;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String newValue) {
        this.to = newValue;
    }

    public String getWeekdays() {
        return weekdays;
    }

    public void setWeekdays(String newValue) {
        this.weekdays = newValue;
    }

    public DepartmentTimeGroup getDepartmentTimeGroup() {
        return departmentTimeGroup;
    }

    /**
     * Only a non-null group overwrites departmentTimeGroupId. Clearing the group leaves the id as
     * it was.
     */
    public void setDepartmentTimeGroup(DepartmentTimeGroup newValue) {
        this.departmentTimeGroup = newValue;
        if (newValue != null)
            this.departmentTimeGroupId = newValue.getId();
    }

    @Override
    public int compareTo(Object another) {

        // Anything that is not a DepartmentTimeGroupPeriod gets -1.
        int defaultComparisson = -1;

        if (!(another instanceof DepartmentTimeGroupPeriod))
            return defaultComparisson;

        // Later creation dates sort first, then higher ids when the dates tie or either date is
        // missing. Both ids are read up front, so each needs to be set before comparing. Position
        // does not affect the order.
        DateTime anotherDate = ((DepartmentTimeGroupPeriod)another).getDateCreated();
        DateTime thisDate = this.getDateCreated();

        // Ah, comparing to another id, the only option we have
        // will be getting after the guid
        defaultComparisson = ((DepartmentTimeGroupPeriod)another).getId().compareTo(this.getId());

        // If both models have a creation date, compare by it
        if (anotherDate == null || thisDate == null)
            return defaultComparisson;

        // Compare the models by their dates
        int createdComparison = ((DepartmentTimeGroupPeriod) another).getDateCreated().compareTo(this.getDateCreated());

        // If models have different creation dates, return that result
        if (createdComparison != 0)
            return createdComparison;

        return defaultComparisson;
    }

    @Override
    public void autoFill() {
        // After the base class, this assigns a random UUID and a UTC creation time only when they
        // are absent.
        super.autoFill();

        if (this.getId() == null)
            this.setId(UUID.randomUUID());

        if (this.getDateCreated() == null)
            this.setDateCreated(DateTime.now(DateTimeZone.UTC));
    }
}
