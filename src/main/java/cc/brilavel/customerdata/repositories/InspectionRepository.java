/*
 * Repository for inspections that adds lookups by vehicle id; the no-argument form takes the id of
 * the vehicle currently held in AppData.
 */
package cc.brilavel.customerdata.repositories;

import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.custom.Inspection;

import java.util.List;
import java.util.UUID;

public class InspectionRepository extends GenericRepository<Inspection> {

	public InspectionRepository(UnitOfWork uow) {
		super(uow, Inspection.class);
	}

	public List<Inspection> getByVehicle() {
		return getByVehicle(AppData.getVehicle().getId());
	}

	public List<Inspection> getByVehicle(UUID vehicleId) {
		return getByField("vehicleId", vehicleId);
	}
}
