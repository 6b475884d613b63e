/*
 * Holds a model record keyed by a UUID: full and short names, engine, fuel capacity, a fromYear
 * and toYear pair, a discontinued flag and a photo id, with links to a Fuel and a Manufacturer and
 * lists of ModelYear and Vehicle records. The Fuel and Manufacturer setters copy the linked id
 * into fuelId and manufacturerId. modelPhotoId has no object setter and is set only by id.
 * autoFill supplies a random id and a UTC creation time, and compareTo orders models newest first,
 * then by descending id.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.Fuel;
import cc.brilavel.customerdata.models.custom.Manufacturer;
import cc.brilavel.customerdata.models.custom.Model;
import cc.brilavel.customerdata.models.custom.ModelYear;
import cc.brilavel.customerdata.models.custom.Vehicle;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

@SuppressWarnings("unused")
public class ModelGenerated extends BaseModel<UUID> {
    // backed fields
	private DateTime dateCreated;
	private DateTime dateModified;
	// back field for property "discontinued"
	private Boolean discontinued;
	// back field for property "engine"
	private String engine;
	// back field for property "fromYear"
	private Integer fromYear;
	// back field for property "fuel"
	private Fuel fuel;
	// back field for property "fuelCapacity"
	private Integer fuelCapacity;
	// back field for property "fuelId"
	private Integer fuelId;
	// back field for property "fullName"
	private String fullName;
	// back field for property "manufacturer"
	private Manufacturer manufacturer;
	// back field for property "manufacturerId"
	private UUID manufacturerId;
	// back field for property "modelPhotoId"
	private UUID modelPhotoId;
	// back field for property "shortName"
	private String shortName;
	// back field for property "toYear"
	private Integer toYear;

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
	public Boolean isDiscontinued() {
        // This is a boxed Boolean that is null until set; auto-unboxing a null result throws
        // NullPointerException.
        return discontinued;
    }
    public void setDiscontinued(Boolean newValue) {
        discontinued = newValue;
    }
    public UUID getManufacturerId() {
        return manufacturerId;
    }
    public void setManufacturerId(UUID newValue) {
        manufacturerId = newValue;
    }
    public UUID getModelPhotoId() {
        return modelPhotoId;
    }
    public void setModelPhotoId(UUID newValue) {
        modelPhotoId = newValue;
    }
    public Integer getFromYear() {
        // fromYear and toYear are independent fields; nothing here checks that either is set or
        // that fromYear is not after toYear.
        return fromYear;
    }
    public void setFromYear(Integer newValue) {
        fromYear = newValue;
    }
    public Integer getFuelCapacity() {
        return fuelCapacity;
    }
    public void setFuelCapacity(Integer newValue) {
        fuelCapacity = newValue;
    }
    public Integer getFuelId() {
        // fuelId is an Integer, unlike the UUID ids here, since setFuel stores the value Fuel
        // returns from getId().
        return fuelId;
    }
    public void setFuelId(Integer newValue) {
        fuelId = newValue;
    }
    public Integer getToYear() {
        return toYear;
    }
    public void setToYear(Integer newValue) {
        toYear = newValue;
    }
    public String getEngine() {
        return engine;
    }
    public void setEngine(String newValue) {
        engine = newValue;
    }
    public String getFullName() {
        return fullName;
    }
    public void setFullName(String newValue) {
        fullName = newValue;
    }
    public String getShortName() {
        return shortName;
    }
    public void setShortName(String newValue) {
        shortName = newValue;
    }

	public Fuel getFuel() {
		return fuel;
	}
	/**
	 * A null Fuel clears fuel but keeps fuelId, and setFuelId never updates fuel, so the object
	 * and its id can differ.
	 */
	public void setFuel(Fuel newValue) {
		fuel = newValue;
		if (newValue != null)
		    fuelId = newValue.getId();
	}
	public Manufacturer getManufacturer() {
		return manufacturer;
	}
	/**
	 * Same rule as setFuel: a non-null Manufacturer copies its id into manufacturerId, and null
	 * leaves that id unchanged.
	 */
	public void setManufacturer(Manufacturer newValue) {
		manufacturer = newValue;
		if (newValue != null)
		    manufacturerId = newValue.getId();
	}

    // back field for property "modelYear"
	private List<ModelYear> modelYear = new ArrayList<>();
    /**
     * Returns the live list, not a new one; it starts empty, and setModelYear replaces it
     * outright, including with null.
     */
    public List<ModelYear> getModelYear() {
        return modelYear;
    }
    public void setModelYear(List<ModelYear> newValue) {
        modelYear = newValue;
    }

    // back field for property "vehicle"
	private List<Vehicle> vehicle = new ArrayList<>();
    public List<Vehicle> getVehicle() {
        return vehicle;
    }
    public void setVehicle(List<Vehicle> newValue) {
        vehicle = newValue;
    }


	/**
	 * Non-Model arguments give -1, regardless of which object comes first.
	 */
	@Override
	public int compareTo(Object another) {
		// check if object is of correct type
		if (!(another instanceof Model)) {
			return -1;
		}
		// compare using the date created first, then id
		DateTime anotherDate = ((Model)another).getDateCreated();
		DateTime thisDate = this.getDateCreated();
		// For two Models created at the same instant, the date result is 0, so this id result
		// stands. For example, if the other's id is greater than this one's, the value is positive
		// and this sorts after the other. Both ids must be non-null.
		int compareValue = ((Model) another).getId().compareTo(this.getId());
		if (anotherDate != null && thisDate != null) {
		    int dateComparison = ((Model) another).getDateCreated().compareTo(this.getDateCreated());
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
	    // Only the id and creation time are defaulted; discontinued, the years, the names and the
	    // links stay null until set.
	    if (this.getDateCreated() == null)
			this.setDateCreated(DateTime.now(DateTimeZone.UTC));
	}

}
