/*
 * Holds a manufacturer record keyed by a UUID, with a name, a model sample string, and lists of
 * the dealers, inspections, models, model photos, periodic maintenance entries and routine
 * intervals tied to it. Unlike most of the generated models here, it keeps no creation or
 * modification time and declares no compareTo of its own. Its autoFill only assigns a random id
 * when none is set.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.Dealer;
import cc.brilavel.customerdata.models.custom.Inspection;
import cc.brilavel.customerdata.models.custom.Model;
import cc.brilavel.customerdata.models.custom.ModelPhoto;
import cc.brilavel.customerdata.models.custom.PeriodicMaintenance;
import cc.brilavel.customerdata.models.custom.RoutineInterval;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ManufacturerGenerated extends BaseModel<UUID> {
    // backed fields
	// back field for property "modelSample"
	private String modelSample;
	// back field for property "name"
	private String name;

    // properties
    public String getModelSample() {
        return modelSample;
    }
    public void setModelSample(String newValue) {
        modelSample = newValue;
    }
    public String getName() {
        return name;
    }
    public void setName(String newValue) {
        name = newValue;
    }

    // back field for property "dealer"
	private List<Dealer> dealer = new ArrayList<>();
    /**
     * Each list getter returns the live list, so changes made through it affect this model. Each
     * list starts empty, and its setter replaces it outright, including with null, after which the
     * getter returns null.
     */
    public List<Dealer> getDealer() {
        return dealer;
    }
    public void setDealer(List<Dealer> newValue) {
        dealer = newValue;
    }

    // back field for property "inspection"
	private List<Inspection> inspection = new ArrayList<>();
    public List<Inspection> getInspection() {
        return inspection;
    }
    public void setInspection(List<Inspection> newValue) {
        inspection = newValue;
    }

    // back field for property "model"
	private List<Model> model = new ArrayList<>();
    public List<Model> getModel() {
        return model;
    }
    public void setModel(List<Model> newValue) {
        model = newValue;
    }

    // back field for property "modelPhoto"
	private List<ModelPhoto> modelPhoto = new ArrayList<>();
    public List<ModelPhoto> getModelPhoto() {
        return modelPhoto;
    }
    public void setModelPhoto(List<ModelPhoto> newValue) {
        modelPhoto = newValue;
    }

    // back field for property "periodicMaintenance"
	private List<PeriodicMaintenance> periodicMaintenance = new ArrayList<>();
    public List<PeriodicMaintenance> getPeriodicMaintenance() {
        return periodicMaintenance;
    }
    public void setPeriodicMaintenance(List<PeriodicMaintenance> newValue) {
        periodicMaintenance = newValue;
    }

    // back field for property "routineInterval"
	private List<RoutineInterval> routineInterval = new ArrayList<>();
    public List<RoutineInterval> getRoutineInterval() {
        return routineInterval;
    }
    public void setRoutineInterval(List<RoutineInterval> newValue) {
        routineInterval = newValue;
    }


	@SuppressWarnings("unchecked")
	@Override
	public void autoFill() {
		// The id is generated after the base autoFill and only when still null, so an id set
		// earlier, or by the base class, is kept.
		super.autoFill();
		if (this.getId() == null)
		    this.setId(UUID.randomUUID());
	}

}
