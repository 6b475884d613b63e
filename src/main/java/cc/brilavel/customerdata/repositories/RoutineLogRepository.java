/*
 * Repository for routine logs that can pick, for a vehicle and routine type, the log created most
 * recently.
 */
package cc.brilavel.customerdata.repositories;

import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.custom.RoutineLog;
import cc.brilavel.mangosteen.Mangosteen;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

public class RoutineLogRepository extends GenericRepository<RoutineLog> {

	public RoutineLogRepository(UnitOfWork uow) {
		super(uow, RoutineLog.class);
	}

	public List<RoutineLog> getByVehicle() {
		return getByVehicle(AppData.getVehicle().getId());
	}

	public List<RoutineLog> getByVehicle(UUID vehicleId) {
		return Mangosteen.get(getClazz(), "vehicleId", vehicleId);
	}

	public RoutineLog getLatest(final int routineType, UUID vehicleId) {
		// Reads through a fresh default UnitOfWork rather than this one; only a lookup is done, so
		// its sync setting has no effect here.
		List<RoutineLog> routineLogs = new UnitOfWork().routineLogs().getByVehicle(vehicleId);
		// Collections2.filter returns a filtered view over the list, not a copy.
		Collection<RoutineLog> logsOfType = Collections2.filter(routineLogs, new Predicate<RoutineLog>() {
			@Override
			public boolean apply(RoutineLog input) {
				return input.getRoutineTypeId() == routineType;
			}
		});

		RoutineLog log;
		// No logs gives null, and a single log is returned as is; with two or more, the latest
		// dateCreated wins, so an earlier and a later log yield the later one, and on equal dates
		// the first one met is kept.
		switch (logsOfType.size()) {
			case 0:
				log = null;
				break;

			case 1:
				log = logsOfType.iterator().next();
				break;

			default:
				log = Collections.max(logsOfType, new Comparator<RoutineLog>() {
					@Override
					public int compare(RoutineLog lhs, RoutineLog rhs) {
						return lhs.getDateCreated().compareTo(rhs.getDateCreated());
					}
				});
				break;
		}

		return log;
	}
}
