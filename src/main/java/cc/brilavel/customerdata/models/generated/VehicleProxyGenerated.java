/*
 * Holds a proxy record that points at a vehicle by id, with creation and modification times.
 * setVehicle copies the vehicle's id into vehicleId, and compareTo sorts proxies newest first,
 * with reversed id order as the tie-break. autoFill fills a null id with a random UUID, a null
 * vehicleId from AppData.getVehicle() and a null creation time with the current UTC time.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.Vehicle;
import cc.brilavel.customerdata.models.custom.VehicleProxy;
import cc.brilavel.mangosteen.annotations.Index;

import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class VehicleProxyGenerated extends BaseModel<UUID> {
	//region Fields
	private DateTime dateCreated;
	private DateTime dateModified;
	/**
	 * The annotation marks vehicleId, the only foreign key here; setVehicle, setVehicleId and
	 * autoFill all write it.
	 */
	@Index
	private UUID vehicleId = null;

	//endregion

	//region Foreign Key Setters Getters
	private Vehicle vehicle = null;
	public Vehicle getVehicle() {
		return vehicle;
	}
	public void setVehicle(Vehicle newValue) {
		vehicle = newValue;
		// A null vehicle leaves vehicleId unchanged.
		if (newValue != null) {
			vehicleId = newValue.getId();
		}
	}

	//endregion

	//region Functions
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

        if (!(o instanceof VehicleProxy)) {
            result = -1;
        } else {
            anotherDate = ((VehicleProxy) o).getDateCreated();
            thisDate = this.getDateCreated();
            // Reversed id order stands unless both creation dates exist and differ; newer proxies
            // then come first.
            result = ((VehicleProxy) o).getId().compareTo(this.getId());

            if ((anotherDate != null) && (thisDate != null)) {
                int dateComparison = ((VehicleProxy) o).getDateCreated().compareTo(this.getDateCreated());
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

	public UUID getVehicleId() {
		return vehicleId;
	}
	public void setVehicleId(UUID newValue) {
		vehicleId = newValue;
	}
	//endregion
	//region Auto Fill
	public void autoFill() {
		super.autoFill();

		if (getId() == null) {
			setId(UUID.randomUUID());
		}

		if (getVehicleId() == null) {
			// Taken from AppData's current vehicle, so a proxy built without setVehicle belongs to
			// that vehicle; the vehicle object stays null.
			setVehicleId(AppData.getVehicle().getId());
		}

		if (getDateCreated() == null) {
			setDateCreated(DateTime.now(DateTimeZone.UTC));
		}
	}
	//endregion


}
