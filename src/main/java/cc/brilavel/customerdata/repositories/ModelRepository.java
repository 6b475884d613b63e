/*
 * Repository for Model objects that uses the generic behaviour unchanged.
 */
package cc.brilavel.customerdata.repositories;

import cc.brilavel.customerdata.models.custom.Model;

public class ModelRepository extends GenericRepository<Model> {

	public ModelRepository(UnitOfWork uow) {
		super(uow, Model.class);
	}

}
