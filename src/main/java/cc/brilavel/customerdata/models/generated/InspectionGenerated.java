/*
 * Holds one inspection record keyed by a UUID: price, duration, km, engine, model name, year and
 * description fields, links to a Dealer and a Manufacturer, and lists of related
 * ModelYearInspection, ScheduleRequest and Service records. Each object setter also copies the
 * linked object's id into the matching id field, so an object and its id stay in step only when
 * set through the object setter. autoFill supplies a random id, a UTC creation time and the
 * current dealer from AppData when they are missing. compareTo orders instances newest first,
 * falling back to descending id.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.Dealer;
import cc.brilavel.customerdata.models.custom.Inspection;
import cc.brilavel.customerdata.models.custom.Manufacturer;
import cc.brilavel.customerdata.models.custom.ModelYearInspection;
import cc.brilavel.customerdata.models.custom.ScheduleRequest;
import cc.brilavel.customerdata.models.custom.Service;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * compareTo tests for the custom Inspection subclass, so a plain InspectionGenerated passed in as
 * the argument is treated as the wrong type and gets -1.
 */
@SuppressWarnings("unused")
public class InspectionGenerated extends BaseModel<UUID> {
    // backed fields
	private DateTime dateCreated;
	/**
	 * Neither autoFill nor any other method in this class changes dateModified; it changes only
	 * through setDateModified.
	 */
	private DateTime dateModified;
	// back field for property "dealer"
	private Dealer dealer;
	// back field for property "dealerId"
	private UUID dealerId;
	// back field for property "description"
	private String description;
	// back field for property "divideBy"
	private Integer divideBy;
	// back field for property "duration"
	private Double duration;
	// back field for property "engine"
	private String engine;
	// back field for property "fromYear"
	private Integer fromYear;
	// back field for property "km"
	private Integer km;
	// back field for property "manufacturer"
	private Manufacturer manufacturer;
	// back field for property "manufacturerId"
	private UUID manufacturerId;
	// back field for property "modelName"
	private String modelName;
	// back field for property "obs"
	private String obs;
	// back field for property "totalPrice"
	private Double totalPrice;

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
    public Double getDuration() {
        return duration;
    }
    public void setDuration(Double newValue) {
        duration = newValue;
    }
    public Double getTotalPrice() {
        return totalPrice;
    }
    public void setTotalPrice(Double newValue) {
        totalPrice = newValue;
    }
    public UUID getDealerId() {
        return dealerId;
    }
    public void setDealerId(UUID newValue) {
        dealerId = newValue;
    }
    public UUID getManufacturerId() {
        return manufacturerId;
    }
    public void setManufacturerId(UUID newValue) {
        manufacturerId = newValue;
    }
    public Integer getDivideBy() {
        return divideBy;
    }
    public void setDivideBy(Integer newValue) {
        divideBy = newValue;
    }
    public Integer getFromYear() {
        return fromYear;
    }
    public void setFromYear(Integer newValue) {
        fromYear = newValue;
    }
    public Integer getKm() {
        return km;
    }
    public void setKm(Integer newValue) {
        km = newValue;
    }
    public String getDescription() {
        return description;
    }
    public void setDescription(String newValue) {
        description = newValue;
    }
    public String getEngine() {
        return engine;
    }
    public void setEngine(String newValue) {
        engine = newValue;
    }
    public String getModelName() {
        return modelName;
    }
    public void setModelName(String newValue) {
        modelName = newValue;
    }
    public String getObs() {
        return obs;
    }
    public void setObs(String newValue) {
        obs = newValue;
    }

	public Dealer getDealer() {
		return dealer;
	}
	/**
	 * Setting a Dealer also overwrites dealerId with that dealer's id. Passing null clears dealer
	 * but leaves dealerId as it was. setDealerId alone never touches the Dealer object, so the
	 * object and the id can disagree.
	 */
	public void setDealer(Dealer newValue) {
		dealer = newValue;
		if (newValue != null)
		    dealerId = newValue.getId();
	}
	public Manufacturer getManufacturer() {
		return manufacturer;
	}
	/**
	 * Follows the same rule as setDealer: a non-null Manufacturer copies its id into
	 * manufacturerId, and null leaves manufacturerId unchanged.
	 */
	public void setManufacturer(Manufacturer newValue) {
		manufacturer = newValue;
		if (newValue != null)
		    manufacturerId = newValue.getId();
	}

    // back field for property "modelYearInspection"
	private List<ModelYearInspection> modelYearInspection = new ArrayList<>();
    /**
     * Returns the live list rather than a new one, so adding to it changes this model. It starts
     * empty, but it becomes null if setModelYearInspection(null) was called.
     */
    public List<ModelYearInspection> getModelYearInspection() {
        return modelYearInspection;
    }
    public void setModelYearInspection(List<ModelYearInspection> newValue) {
        modelYearInspection = newValue;
    }

    // back field for property "scheduleRequest"
	private List<ScheduleRequest> scheduleRequest = new ArrayList<>();
    /**
     * Like the other list getters, this hands out the list itself; setScheduleRequest replaces it
     * outright.
     */
    public List<ScheduleRequest> getScheduleRequest() {
        return scheduleRequest;
    }
    public void setScheduleRequest(List<ScheduleRequest> newValue) {
        scheduleRequest = newValue;
    }

    // back field for property "service"
	private List<Service> service = new ArrayList<>();
    /**
     * The same live-list rule applies to the service list.
     */
    public List<Service> getService() {
        return service;
    }
    public void setService(List<Service> newValue) {
        service = newValue;
    }


	/**
	 * Any argument that is not an Inspection, including null, gets -1, which places this object
	 * before it whatever the argument is.
	 */
	@Override
	public int compareTo(Object another) {
		// check if object is of correct type
		if (!(another instanceof Inspection)) {
			return -1;
		}
		// compare using the date created first, then id
		DateTime anotherDate = ((Inspection)another).getDateCreated();
		DateTime thisDate = this.getDateCreated();
		// The other object's id is compared against this one's, which reverses natural order so
		// larger ids come first. This runs before any date check, so both ids must be non-null
		// even when the dates differ.
		int compareValue = ((Inspection) another).getId().compareTo(this.getId());
		// The date result replaces the id result only when both dates exist and differ. For
		// example, this created at 10:00 and the other at 11:00 gives a positive value, so this
		// sorts after the newer one. If either date is null, the order rests on ids alone.
		if (anotherDate != null && thisDate != null) {
		    int dateComparison = ((Inspection) another).getDateCreated().compareTo(this.getDateCreated());
		    if (dateComparison != 0)
		        compareValue = dateComparison;
		}
		return compareValue;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void autoFill() {
		// The base autoFill runs first, so the defaults below only fill what it leaves null.
		super.autoFill();
		// Each default applies only when its field is null, so calling autoFill again keeps values
		// already set.
		if (this.getId() == null)
		    this.setId(UUID.randomUUID());
	    if (this.getDateCreated() == null)
			this.setDateCreated(DateTime.now(DateTimeZone.UTC));
		// AppData.getDealer() must return a non-null dealer at this point, or this step throws
		// NullPointerException.
		if (this.getDealerId() == null)
		    this.setDealerId(AppData.getDealer().getId());
	}

}
