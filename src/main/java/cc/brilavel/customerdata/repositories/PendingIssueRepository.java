/*
 * Repository for pending issues keyed by vehicle; the odometer and schedule request repositories
 * call it to clear issues of one type once the matching record exists.
 */
package cc.brilavel.customerdata.repositories;

import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.custom.PendingIssue;

import java.util.List;
import java.util.UUID;

public class PendingIssueRepository extends GenericRepository<PendingIssue> {

	public PendingIssueRepository(UnitOfWork unitOfWork) {
		super(unitOfWork, PendingIssue.class);
	}

	public List<PendingIssue> getByVehicle() {
		return getByVehicle(AppData.getVehicle().getId());
	}

	public List<PendingIssue> getByVehicle(UUID vehicleId) {
		return getByField("vehicleId", vehicleId);
	}

}
