package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.Individual;

import java.util.ArrayList;
import java.util.List;

/**
 * Generated model class for all the common attributes to the children
 * and the parent. Used internally, to avoid mistakes during maintaining.
 */
public class EducationStatusGenerated extends BaseModel<Integer> {

    private String name;

    /**
     * Starts empty, and the getter returns the live list.
     */
    private List<Individual> individual = new ArrayList<>();


    /* Auto-generated getters and setters */
    public String getName() {
        return name;
    }

    public void setName(String newValue) {
        this.name = newValue;
    }

    public List<Individual> getIndividual() {
        return individual;
    }

    public void setIndividual(List<Individual> newValue) {
        this.individual = newValue;
    }

    @Override
    public void autoFill() {
        // Ids are Integer and no id is generated here, so one has to be assigned elsewhere.
        super.autoFill();

    }
}
