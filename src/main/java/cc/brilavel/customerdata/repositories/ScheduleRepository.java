/*
 * Repository for schedules with lookups by vehicle and chat; its update hooks flag a schedule
 * whose date has just been set, then announce it and drop its schedule requests.
 */
package cc.brilavel.customerdata.repositories;

import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.events.EventHub;
import cc.brilavel.customerdata.events.added.ScheduleAddedEvent;
import cc.brilavel.customerdata.models.custom.Schedule;
import cc.brilavel.customerdata.models.custom.ScheduleRequest;

import java.util.List;
import java.util.UUID;

public class ScheduleRepository extends GenericRepository<Schedule> {
	public ScheduleRepository(UnitOfWork unitOfWork) {
		super(unitOfWork, Schedule.class);
	}

	public List<Schedule> getByVehicle() {
		return getByVehicle(AppData.getVehicle().getId());
	}

	public List<Schedule> getByVehicle(UUID vehicleId) {
		return getByField("vehicleId", vehicleId);
	}

	public Schedule getByChatId(UUID chatId) {
		return getFirstByField("chatId", chatId);
	}

	/**
	 * An open Schedule is one currently active, waiting for a confirmed date from the branch
	 */
	public Schedule getOpenScheduleByVehicle(UUID vehicleId) {
		// Returns the first schedule, in store order, that has no date yet, or null when every
		// schedule of the vehicle is dated.
		List<Schedule> schedules = getByVehicle(vehicleId);
		for (Schedule schedule : schedules) {
			if (schedule.getDateScheduled() == null)
				return schedule;
		}
		return null;
	}

	@Override
	protected void beforeUpdate(Schedule obj, Schedule existing) {
		// True only for the move from no date to a date; a schedule that was already dated, or an
		// update that clears the date, is not flagged.
		boolean scheduled = existing.getDateScheduled() == null && obj.getDateScheduled() != null;
		if (uow().getInputSource() == UnitOfWork.InputSource.REMOTE && scheduled) {
			obj.setJustConfirmed(true);
		}
		super.beforeUpdate(obj, existing);
	}

	@Override
	protected void afterUpdate(Schedule obj) {
		super.afterUpdate(obj);
		// Boolean.TRUE.equals treats a null flag as false.
		if(Boolean.TRUE.equals(obj.isJustConfirmed())){
			EventHub.postEvent(new ScheduleAddedEvent(obj));

			List<ScheduleRequest> requests = uow().scheduleRequests().getAll();
			for (ScheduleRequest req : requests) {
				if (req.getScheduleId().equals(obj.getId())) {
					uow().scheduleRequests().remove(req);
				}
			}
			// The flag is reset after the store write has already happened, so the Schedule store
			// is saved again to keep the reset.
			obj.setJustConfirmed(false);
			AppData.saveToDisk(Schedule.class);
		}
	}
}
