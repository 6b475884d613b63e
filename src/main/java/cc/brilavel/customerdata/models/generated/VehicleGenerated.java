/*
 * Holds one vehicle for synchronisation: dates, plate, chassis, colour, document, years and an
 * estimated odometer, seven single links (agent, branch, customer, dealer, model, model-year
 * entry, current odometer) and thirteen lists of related records. Each single link has an object
 * field plus a UUID field; the object setter copies the id across, while the id setter leaves the
 * object alone. compareTo sorts vehicles newest first, with reversed id order as the tie-break.
 * autoFill gives a null id a random UUID and takes the customer and dealer ids from AppData's
 * current records. getBoxedCopy wraps a copy in a VehicleBox.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.SyncableModel;
import cc.brilavel.customerdata.models.custom.Agent;
import cc.brilavel.customerdata.models.custom.Branch;
import cc.brilavel.customerdata.models.custom.Contact;
import cc.brilavel.customerdata.models.custom.Customer;
import cc.brilavel.customerdata.models.custom.Dealer;
import cc.brilavel.customerdata.models.custom.Driver;
import cc.brilavel.customerdata.models.custom.DrivingPermission;
import cc.brilavel.customerdata.models.custom.Model;
import cc.brilavel.customerdata.models.custom.ModelYear;
import cc.brilavel.customerdata.models.custom.Occurrence;
import cc.brilavel.customerdata.models.custom.Odometer;
import cc.brilavel.customerdata.models.custom.PendingIssue;
import cc.brilavel.customerdata.models.custom.Refuelling;
import cc.brilavel.customerdata.models.custom.RoutineLog;
import cc.brilavel.customerdata.models.custom.Schedule;
import cc.brilavel.customerdata.models.custom.ScheduleRequest;
import cc.brilavel.customerdata.models.custom.Service;
import cc.brilavel.customerdata.models.custom.SurveyAnswer;
import cc.brilavel.customerdata.models.custom.Vehicle;
import cc.brilavel.customerdata.models.custom.VehicleProxy;
import cc.brilavel.customerdata.sync.boxes.GenericBox;
import cc.brilavel.customerdata.sync.boxes.VehicleBox;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Extends SyncableModel rather than BaseModel, and adds getBoxedCopy for its boxed form.
 */
public class VehicleGenerated extends SyncableModel<UUID> {
	//region Fields
	private DateTime acquisitionDate;
	private DateTime dateCreated;
	private DateTime dateModified;
	private DateTime warrantyDate;
	private UUID agentId = null;
	private UUID branchId = null;
	private UUID customerId = null;
	private UUID dealerId = null;
	private UUID modelId = null;
	private UUID modelYearId = null;
	/**
	 * Filled by setCurrentOdometer from the current reading; it is independent of the odometer
	 * list and of estimatedOdometer.
	 */
	private UUID odometerId = null;
	/**
	 * Stored as given, with no link to the odometer readings; nothing in this class computes it.
	 */
	private Integer estimatedOdometer;
	private Integer manufacturingYear;
	/**
	 * A plain year number, separate from modelYearId: setModelYearEntry writes modelYearId only
	 * and never changes this value.
	 */
	private Integer modelYear;
	private String chassi;
	private String color;
	private String document;
	private String plate;

	//endregion

	//region Foreign Key Setters Getters
	private Agent agent = null;
	public Agent getAgent() {
		return agent;
	}
	public void setAgent(Agent newValue) {
		agent = newValue;
		// Like every single-link setter below, a null argument clears the object but keeps the old
		// id, so unlinking also needs the matching id setter called with null.
		if (newValue != null) {
			agentId = newValue.getId();
		}
	}

	private Branch branch = null;
	public Branch getBranch() {
		return branch;
	}
	public void setBranch(Branch newValue) {
		branch = newValue;
		if (newValue != null) {
			branchId = newValue.getId();
		}
	}

	private Customer customer = null;
	public Customer getCustomer() {
		return customer;
	}
	public void setCustomer(Customer newValue) {
		customer = newValue;
		if (newValue != null) {
			customerId = newValue.getId();
		}
	}

	private Dealer dealer = null;
	public Dealer getDealer() {
		return dealer;
	}
	public void setDealer(Dealer newValue) {
		dealer = newValue;
		if (newValue != null) {
			dealerId = newValue.getId();
		}
	}

	private Model model = null;
	public Model getModel() {
		return model;
	}
	public void setModel(Model newValue) {
		model = newValue;
		if (newValue != null) {
			modelId = newValue.getId();
		}
	}

	private ModelYear modelYearEntry = null;
	public ModelYear getModelYearEntry() {
		return modelYearEntry;
	}
	public void setModelYearEntry(ModelYear newValue) {
		modelYearEntry = newValue;
		if (newValue != null) {
			modelYearId = newValue.getId();
		}
	}

	private Odometer currentOdometer = null;
	public Odometer getCurrentOdometer() {
		return currentOdometer;
	}
	public void setCurrentOdometer(Odometer newValue) {
		currentOdometer = newValue;
		// The current reading is linked by id only and is not added to the odometer list, so
		// callers keep the two in step themselves.
		if (newValue != null) {
			odometerId = newValue.getId();
		}
	}

	private List<Contact> contact = new ArrayList<>();
	/**
	 * Every list getter returns the held list itself, so edits through it change this vehicle;
	 * each setter stores the list passed in, null included.
	 */
	public List<Contact> getContact() {
		return contact;
	}
	public void setContact(List<Contact> newValue) {
		this.contact = newValue;
	}

	private List<Driver> driver = new ArrayList<>();
	public List<Driver> getDriver() {
		return driver;
	}
	public void setDriver(List<Driver> newValue) {
		this.driver = newValue;
	}

	private List<DrivingPermission> drivingPermission = new ArrayList<>();
	public List<DrivingPermission> getDrivingPermission() {
		return drivingPermission;
	}
	public void setDrivingPermission(List<DrivingPermission> newValue) {
		this.drivingPermission = newValue;
	}

	private List<Occurrence> occurrence = new ArrayList<>();
	public List<Occurrence> getOccurrence() {
		return occurrence;
	}
	public void setOccurrence(List<Occurrence> newValue) {
		this.occurrence = newValue;
	}

	private List<Odometer> odometer = new ArrayList<>();
	public List<Odometer> getOdometer() {
		return odometer;
	}
	public void setOdometer(List<Odometer> newValue) {
		this.odometer = newValue;
	}

	private List<PendingIssue> pendingIssue = new ArrayList<>();
	public List<PendingIssue> getPendingIssue() {
		return pendingIssue;
	}
	public void setPendingIssue(List<PendingIssue> newValue) {
		this.pendingIssue = newValue;
	}

	private List<Refuelling> refuelling = new ArrayList<>();
	public List<Refuelling> getRefuelling() {
		return refuelling;
	}
	public void setRefuelling(List<Refuelling> newValue) {
		this.refuelling = newValue;
	}

	private List<RoutineLog> routineLog = new ArrayList<>();
	public List<RoutineLog> getRoutineLog() {
		return routineLog;
	}
	public void setRoutineLog(List<RoutineLog> newValue) {
		this.routineLog = newValue;
	}

	private List<Schedule> schedule = new ArrayList<>();
	public List<Schedule> getSchedule() {
		return schedule;
	}
	public void setSchedule(List<Schedule> newValue) {
		this.schedule = newValue;
	}

	private List<ScheduleRequest> scheduleRequest = new ArrayList<>();
	public List<ScheduleRequest> getScheduleRequest() {
		return scheduleRequest;
	}
	public void setScheduleRequest(List<ScheduleRequest> newValue) {
		this.scheduleRequest = newValue;
	}

	private List<Service> service = new ArrayList<>();
	public List<Service> getService() {
		return service;
	}
	public void setService(List<Service> newValue) {
		this.service = newValue;
	}

	private List<SurveyAnswer> surveyAnswer = new ArrayList<>();
	public List<SurveyAnswer> getSurveyAnswer() {
		return surveyAnswer;
	}
	public void setSurveyAnswer(List<SurveyAnswer> newValue) {
		this.surveyAnswer = newValue;
	}

	private List<VehicleProxy> vehicleProxy = new ArrayList<>();
	public List<VehicleProxy> getVehicleProxy() {
		return vehicleProxy;
	}
	public void setVehicleProxy(List<VehicleProxy> newValue) {
		this.vehicleProxy = newValue;
	}

	//endregion

	//region Functions
	public DateTime getAcquisitionDate() {
		return acquisitionDate;
	}
	public void setAcquisitionDate(DateTime newValue) {
		acquisitionDate = newValue;
	}

	public DateTime getDateCreated() {
		return dateCreated;
	}
	public void setDateCreated(DateTime newValue) {
		dateCreated = newValue;
	}
    // Descending by creation date, falling back to the id
    @Override
    public int compareTo(Object o) {
        DateTime anotherDate;
        DateTime thisDate;
        int result;

        // Any object that is not a Vehicle gets -1, meaning this vehicle sorts before it.
        if (!(o instanceof Vehicle)) {
            result = -1;
        } else {
            anotherDate = ((Vehicle) o).getDateCreated();
            thisDate = this.getDateCreated();
            // Reversed id order is kept unless both creation dates are present and differ.
            result = ((Vehicle) o).getId().compareTo(this.getId());

            if ((anotherDate != null) && (thisDate != null)) {
                // Other against this gives newest first: a vehicle created on the 1st compared
                // with one from the 2nd yields a positive result and sorts after it.
                int dateComparison = ((Vehicle) o).getDateCreated().compareTo(this.getDateCreated());
                if (dateComparison != 0) {
                    result = dateComparison;
                }
            }
        }

        return result;
    }

	public DateTime getDateModified() {
		return dateModified;
	}
	public void setDateModified(DateTime newValue) {
		dateModified = newValue;
	}

	public DateTime getWarrantyDate() {
		return warrantyDate;
	}
	public void setWarrantyDate(DateTime newValue) {
		warrantyDate = newValue;
	}

	public UUID getAgentId() {
		return agentId;
	}
	public void setAgentId(UUID newValue) {
		agentId = newValue;
	}

	public UUID getBranchId() {
		return branchId;
	}
	public void setBranchId(UUID newValue) {
		branchId = newValue;
	}

	public UUID getCustomerId() {
		return customerId;
	}
	public void setCustomerId(UUID newValue) {
		customerId = newValue;
	}

	public UUID getDealerId() {
		return dealerId;
	}
	public void setDealerId(UUID newValue) {
		dealerId = newValue;
	}

	public UUID getModelId() {
		return modelId;
	}
	public void setModelId(UUID newValue) {
		modelId = newValue;
	}

	public UUID getModelYearId() {
		return modelYearId;
	}
	public void setModelYearId(UUID newValue) {
		modelYearId = newValue;
	}

	public UUID getOdometerId() {
		return odometerId;
	}
	public void setOdometerId(UUID newValue) {
		odometerId = newValue;
	}

	public Integer getEstimatedOdometer() {
		return estimatedOdometer;
	}
	public void setEstimatedOdometer(Integer newValue) {
		estimatedOdometer = newValue;
	}

	public Integer getManufacturingYear() {
		return manufacturingYear;
	}
	public void setManufacturingYear(Integer newValue) {
		manufacturingYear = newValue;
	}

	public Integer getModelYear() {
		return modelYear;
	}
	public void setModelYear(Integer newValue) {
		modelYear = newValue;
	}

	public String getChassi() {
		return chassi;
	}
	public void setChassi(String newValue) {
		chassi = newValue;
	}

	public String getColor() {
		return color;
	}
	public void setColor(String newValue) {
		color = newValue;
	}

	public String getDocument() {
		return document;
	}
	public void setDocument(String newValue) {
		document = newValue;
	}

	public String getPlate() {
		return plate;
	}
	public void setPlate(String newValue) {
		plate = newValue;
	}
	//endregion
	//region Auto Fill
	public void autoFill() {
		// Base filling runs first; after it, only null fields are set, so values already present,
		// including ids copied from a linked object, are kept.
		super.autoFill();

		if (getId() == null) {
			setId(UUID.randomUUID());
		}

		// The customer id comes from AppData.getCustomer(), so a new vehicle belongs to whichever
		// customer AppData holds at the time of the call; the customer object itself is not set.
		if (getCustomerId() == null) {
			setCustomerId(AppData.getCustomer().getId());
		}

		if (getDateCreated() == null) {
			setDateCreated(DateTime.now(DateTimeZone.UTC));
		}

		// Same pattern for the dealer: dealerId is taken from AppData.getDealer() while the dealer
		// object stays null.
		if (getDealerId() == null) {
			setDealerId(AppData.getDealer().getId());
		}
	}
	//endregion


	public <T extends GenericBox> T getBoxedCopy() {
		// The box receives the result of copy(), not this object; the cast needs copy() to return
		// a Vehicle.
		VehicleBox boxed = new VehicleBox();
		boxed.setObject((Vehicle) this.copy());
		// The cast to T is unchecked, so a caller that asks for any type other than VehicleBox or
		// one of its supertypes gets a ClassCastException where the result is assigned.
		return (T) boxed;
	}

}
