/*
 * Repository for odometer readings; after a local insert it clears the odometer pending issues of
 * the reading's vehicle.
 */
package cc.brilavel.customerdata.repositories;

import cc.brilavel.customerdata.enumerators.PendingIssueType;
import cc.brilavel.customerdata.models.custom.Odometer;
import cc.brilavel.customerdata.models.custom.PendingIssue;

import java.util.List;

public class OdometerRepository extends GenericRepository<Odometer> {

	public OdometerRepository(UnitOfWork uow) {
		super(uow, Odometer.class);
	}

    @Override
    protected void afterInsert(Odometer obj) {
        // Each matching issue goes through remove(BaseModel), so it is written to disk at once
        // and, if this UnitOfWork syncs, pushed flagged as deleted.
        List<PendingIssue> issues = uow().pendingIssues().getByVehicle(obj.getVehicleId());
        for (PendingIssue issue : issues) {
            if (issue.getType().equals(PendingIssueType.ODOMETER))
                uow().pendingIssues().remove(issue);
        }
        super.afterInsert(obj);
    }
}
