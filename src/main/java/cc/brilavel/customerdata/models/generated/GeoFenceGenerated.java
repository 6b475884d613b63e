package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.GeoFence;

import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Generated model class for all the common attributes to the children
 * and the parent. Used internally, to avoid mistakes during maintaining.
 */
public class GeoFenceGenerated extends BaseModel<UUID> {

    private DateTime dateCreated;

    private DateTime dateModified;

    /**
     * Every numeric field is boxed, so each may be null. No range is enforced here on latitude,
     * longitude, radius or minStay.
     */
    private Double latitude;

    private Double longitude;

    private Integer minStay;

    private Integer radius;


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

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double newValue) {
        this.latitude = newValue;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double newValue) {
        this.longitude = newValue;
    }

    public Integer getMinStay() {
        return minStay;
    }

    public void setMinStay(Integer newValue) {
        this.minStay = newValue;
    }

    public Integer getRadius() {
        return radius;
    }

    public void setRadius(Integer newValue) {
        this.radius = newValue;
    }

    @Override
    public int compareTo(Object another) {

        // Anything that is not a GeoFence gets -1.
        int defaultComparisson = -1;

        if (!(another instanceof GeoFence))
            return defaultComparisson;

        // Later creation dates sort first. Equal or missing dates fall back to reversed id order,
        // which needs both ids set.
        DateTime anotherDate = ((GeoFence)another).getDateCreated();
        DateTime thisDate = this.getDateCreated();

        // Ah, comparing to another id, the only option we have
        // will be getting after the guid
        defaultComparisson = ((GeoFence)another).getId().compareTo(this.getId());

        // If both models have a creation date, compare by it
        if (anotherDate == null || thisDate == null)
            return defaultComparisson;

        // Compare the models by their dates
        int createdComparison = ((GeoFence) another).getDateCreated().compareTo(this.getDateCreated());

        // If models have different creation dates, return that result
        if (createdComparison != 0)
            return createdComparison;

        return defaultComparisson;
    }

    @Override
    public void autoFill() {
        // Fills a random UUID and the current UTC time only where they are missing. dateModified
        // stays untouched.
        super.autoFill();

        if (this.getId() == null)
            this.setId(UUID.randomUUID());

        if (this.getDateCreated() == null)
            this.setDateCreated(DateTime.now(DateTimeZone.UTC));
    }
}
