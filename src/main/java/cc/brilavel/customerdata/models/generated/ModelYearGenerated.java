/*
 * Holds a model year's price and year, its link to a Model, and lists of the inspections and
 * vehicles attached to it. Setting the Model also copies that model's id into modelId. autoFill
 * gives a new instance a random id.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.Model;
import cc.brilavel.customerdata.models.custom.ModelYearInspection;
import cc.brilavel.customerdata.models.custom.Vehicle;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ModelYearGenerated extends BaseModel<UUID> {

    private Double price;

    private UUID modelId;

    private Integer year;

    /**
     * setModel keeps modelId equal to this object's id. A null argument clears the reference but
     * leaves modelId unchanged.
     */
    private Model model;

    /**
     * Both lists start empty, so the getters return a list rather than null until a setter
     * replaces it.
     */
    private List<ModelYearInspection> modelYearInspection = new ArrayList<>();

    private List<Vehicle> vehicle = new ArrayList<>();

    public Double getPrice() { return this.price; }

    public void setPrice(Double newValue) { this.price = newValue; }

    public UUID getModelId() { return this.modelId; }

    public void setModelId(UUID newValue) {
        this.modelId = newValue;

    }

    public Integer getYear() { return this.year; }

    public void setYear(Integer newValue) {
        this.year = newValue;

    }

    public Model getModel() { return this.model; }

    public void setModel(Model newValue) {
        this.model = newValue;
        if (newValue != null) {
            this.modelId = newValue.getId();
        }
    }

    public List<ModelYearInspection> getModelYearInspection() { return this.modelYearInspection; }

    public void setModelYearInspection(List<ModelYearInspection> newValue) { this.modelYearInspection = newValue; }

    public List<Vehicle> getVehicle() { return this.vehicle; }

    public void setVehicle(List<Vehicle> newValue) { this.vehicle = newValue; }

    /**
     * The id is generated only while it is still null, so calling this again keeps an existing id.
     */
    @Override
    public void autoFill() {
        super.autoFill();
        if (this.getId() == null) {
            this.setId(UUID.randomUUID());
        }

    }
}
