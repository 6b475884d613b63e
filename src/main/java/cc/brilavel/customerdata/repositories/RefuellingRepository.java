/*
 * Repository for refuellings; each local insert also records an odometer reading with the
 * refuelling's km.
 */
package cc.brilavel.customerdata.repositories;

import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.custom.Odometer;
import cc.brilavel.customerdata.models.custom.Refuelling;

import java.util.List;
import java.util.UUID;

public class RefuellingRepository extends GenericRepository<Refuelling> {

	public RefuellingRepository(UnitOfWork uow) {
		super(uow, Refuelling.class);
	}

	@Override
	protected void afterInsert(Refuelling obj) {
		super.afterInsert(obj);

		// autoFill runs first, so the km set after it wins; the reading goes through the same
		// UnitOfWork, so OdometerRepository's hook also clears odometer pending issues for the
		// reading's vehicle.
		Odometer odometer = new Odometer();
		odometer.autoFill();
		odometer.setKm(obj.getKm());
		uow().odometers().insertOrUpdate(odometer);
	}

	public List<Refuelling> getByVehicle() {
		return getByVehicle(AppData.getVehicle().getId());
	}

	public List<Refuelling> getByVehicle(UUID vehicleId) {
		return getByField("vehicleId", vehicleId);
	}
}
