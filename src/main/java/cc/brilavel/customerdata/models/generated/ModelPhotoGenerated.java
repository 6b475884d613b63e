/*
 * Holds a model photo record keyed by a UUID, with a model name, a fromYear, and a link to a
 * Manufacturer whose id is also kept in manufacturerId. autoFill fills a missing id and UTC
 * creation time, and compareTo orders records newest first, then by descending id.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.Manufacturer;
import cc.brilavel.customerdata.models.custom.ModelPhoto;

import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

@SuppressWarnings("unused")
public class ModelPhotoGenerated extends BaseModel<UUID> {
    // backed fields
	private DateTime dateCreated;
	private DateTime dateModified;
	// back field for property "fromYear"
	private Integer fromYear;
	// back field for property "manufacturer"
	private Manufacturer manufacturer;
	// back field for property "manufacturerId"
	private UUID manufacturerId;
	// back field for property "modelName"
	private String modelName;

	public DateTime getDateCreated() {
		return dateCreated;
	}
	public void setDateCreated(DateTime newValue) {
		dateCreated = newValue;
	}
	public DateTime getDateModified() {
		return dateModified;
	}
	public void setDateModified(DateTime newValue) {
		dateModified = newValue;
	}
    // properties
    public UUID getManufacturerId() {
        return manufacturerId;
    }
    public void setManufacturerId(UUID newValue) {
        manufacturerId = newValue;
    }
    public Integer getFromYear() {
        return fromYear;
    }
    public void setFromYear(Integer newValue) {
        fromYear = newValue;
    }
    public String getModelName() {
        return modelName;
    }
    public void setModelName(String newValue) {
        modelName = newValue;
    }

	public Manufacturer getManufacturer() {
		return manufacturer;
	}
	/**
	 * A non-null Manufacturer copies its id into manufacturerId. Null clears manufacturer but
	 * keeps the previous manufacturerId, and setManufacturerId never updates manufacturer.
	 */
	public void setManufacturer(Manufacturer newValue) {
		manufacturer = newValue;
		if (newValue != null)
		    manufacturerId = newValue.getId();
	}


	@Override
	public int compareTo(Object another) {
		// check if object is of correct type
		if (!(another instanceof ModelPhoto)) {
			return -1;
		}
		// compare using the date created first, then id
		DateTime anotherDate = ((ModelPhoto)another).getDateCreated();
		DateTime thisDate = this.getDateCreated();
		// This id comparison runs before the date check, so both ids must be non-null even when
		// the dates differ.
		int compareValue = ((ModelPhoto) another).getId().compareTo(this.getId());
		if (anotherDate != null && thisDate != null) {
		    int dateComparison = ((ModelPhoto) another).getDateCreated().compareTo(this.getDateCreated());
		    if (dateComparison != 0)
		        compareValue = dateComparison;
		}
		return compareValue;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void autoFill() {
		super.autoFill();
		if (this.getId() == null)
		    this.setId(UUID.randomUUID());
	    // The creation time is taken in DateTimeZone.UTC, so it does not depend on the default
	    // time zone; dateModified is left null.
	    if (this.getDateCreated() == null)
			this.setDateCreated(DateTime.now(DateTimeZone.UTC));
	}

}
