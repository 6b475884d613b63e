/*
 * Holds a marital status keyed by an Integer, with its name and the list of Individual records
 * linked to it.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.Individual;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class MaritalStatusGenerated extends BaseModel<Integer> {
    // backed fields
	// back field for property "name"
	private String name;

    // properties
    public String getName() {
        return name;
    }
    public void setName(String newValue) {
        name = newValue;
    }

    // back field for property "individual"
	private List<Individual> individual = new ArrayList<>();
    public List<Individual> getIndividual() {
        return individual;
    }
    public void setIndividual(List<Individual> newValue) {
        individual = newValue;
    }


	/**
	 * This override adds nothing beyond the base autoFill and creates no id itself, unlike the
	 * UUID-keyed models.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void autoFill() {
		super.autoFill();
	}

}
