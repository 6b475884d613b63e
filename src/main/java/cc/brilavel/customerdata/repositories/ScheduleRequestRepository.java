/*
 * Repository for schedule requests whose hooks keep related data in step: an insert tied to an
 * inspection clears inspection pending issues, and a removal detaches the request from the
 * vehicle's open schedule.
 */
package cc.brilavel.customerdata.repositories;

import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.enumerators.PendingIssueType;
import cc.brilavel.customerdata.models.custom.PendingIssue;
import cc.brilavel.customerdata.models.custom.Schedule;
import cc.brilavel.customerdata.models.custom.ScheduleRequest;

import java.util.List;
import java.util.UUID;

public class ScheduleRequestRepository extends GenericRepository<ScheduleRequest> {

	public ScheduleRequestRepository(UnitOfWork unitOfWork) {
		super(unitOfWork, ScheduleRequest.class);
	}

	public List<ScheduleRequest> getByVehicle() {
		return getByVehicle(AppData.getVehicle().getId());
	}

	public List<ScheduleRequest> getByVehicle(UUID vehicleId) {
		return getByField("vehicleId", vehicleId);
	}

	@Override
	protected void afterInsert(ScheduleRequest obj) {
		// Requests without an inspection id leave pending issues untouched.
		if (obj.getInspectionId() != null) {
			List<PendingIssue> issues = uow().pendingIssues().getByVehicle(obj.getVehicleId());
			for (PendingIssue issue : issues) {
				if (issue.getType().equals(PendingIssueType.INSPECTION))
					uow().pendingIssues().remove(issue);
			}

		}
		super.afterInsert(obj);
	}

	@Override
	protected void afterRemove(ScheduleRequest obj) {
		super.afterRemove(obj);
		Schedule openSchedule = uow().schedules().getOpenScheduleByVehicle(obj.getVehicleId());
		if (openSchedule == null) {
			return;
		}
		// Removal from the schedule's list relies on equals; the schedule is then written back,
		// which takes the update path because it is already stored.
		openSchedule.getScheduleRequest().remove(obj);
		uow().schedules().insertOrUpdate(openSchedule);
	}
}
