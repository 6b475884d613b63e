package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.Model;
import cc.brilavel.customerdata.models.custom.Refuelling;

import java.util.ArrayList;
import java.util.List;

/**
 * Generated model class for all the common attributes to the children
 * and the parent. Used internally, to avoid mistakes during maintaining.
 */
public class FuelGenerated extends BaseModel<Integer> {

    private String name;

    private String unity;

    /**
     * Both lists start empty and are returned live. Their setters accept null.
     */
    private List<Model> model = new ArrayList<>();

    private List<Refuelling> refuelling = new ArrayList<>();


    /* Auto-generated getters and setters */
    public String getName() {
        return name;
    }

    public void setName(String newValue) {
        this.name = newValue;
    }

    public String getUnity() {
        return unity;
    }

    public void setUnity(String newValue) {
        this.unity = newValue;
    }

    public List<Model> getModel() {
        return model;
    }

    public void setModel(List<Model> newValue) {
        this.model = newValue;
    }

    public List<Refuelling> getRefuelling() {
        return refuelling;
    }

    public void setRefuelling(List<Refuelling> newValue) {
        this.refuelling = newValue;
    }

    @Override
    public void autoFill() {
        // The Integer id is never generated here. There is also no compareTo override and no
        // creation date to fill.
        super.autoFill();

    }
}
