/*
 * Groups one repository per model type around two shared settings: the input source, which decides
 * whether repository hooks run, and the sync flag, which decides whether writes are pushed to
 * SyncManager. Each instance builds its own repositories, each holding a reference back to it, so
 * hooks that reach other repositories through uow() keep the same settings. The data itself lives
 * in the Mangosteen store, so separate instances read and write the same objects.
 */
package cc.brilavel.customerdata.repositories;

import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.Branch;
import cc.brilavel.customerdata.models.custom.Inspection;
import cc.brilavel.customerdata.models.custom.Message;
import cc.brilavel.customerdata.models.custom.Model;
import cc.brilavel.customerdata.models.custom.Occurrence;
import cc.brilavel.customerdata.models.custom.Odometer;
import cc.brilavel.customerdata.models.custom.Refuelling;
import cc.brilavel.customerdata.models.custom.RoutineLog;
import cc.brilavel.customerdata.models.custom.Schedule;
import cc.brilavel.customerdata.models.custom.ScheduleRequest;
import cc.brilavel.customerdata.models.custom.Vehicle;

@SuppressWarnings("UnusedDeclaration")
public class UnitOfWork {
	private boolean saved = false;
	/**
	 * Stays LOCAL unless the InputSource constructor sets otherwise, so both other constructors
	 * run the before and after hooks.
	 */
	private InputSource inputSource = InputSource.LOCAL;
	/**
	 * Field initializers run before any constructor body, so these repositories are built with
	 * this instance whichever constructor is used.
	 */
	private OccurrenceRepository occurrences = new OccurrenceRepository(this);
	private ChatRepository chats = new ChatRepository(this);
	private InspectionRepository inspections = new InspectionRepository(this);
	private OdometerRepository odometers = new OdometerRepository(this);
	private RefuellingRepository refuellings = new RefuellingRepository(this);
	private RoutineLogRepository routineLogs = new RoutineLogRepository(this);
	private ModelRepository models = new ModelRepository(this);
	private MessageRepository messages = new MessageRepository(this);
	private ScheduleRepository schedules = new ScheduleRepository(this);
	private ScheduleRequestRepository scheduleRequests = new ScheduleRequestRepository(this);
	private PendingIssueRepository pendingIssues = new PendingIssueRepository(this);
	private GenericRepository<Vehicle> vehicles = new GenericRepository<Vehicle>(this, Vehicle.class);
	private GenericRepository<Branch> branches = new GenericRepository<Branch>(this, Branch.class);
	private boolean sync;

	/**
	 * Local input with syncing on.
	 */
	public UnitOfWork() {
		this.sync = true;
	}

    /**
     * Keeps local input, so hooks still run and only the sync flag is chosen; ChatRepository and
     * OccurrenceRepository pass false to store detached parts without pushing them.
     */
    public UnitOfWork(boolean sync) {
        this.sync = sync;
    }

	/**
	 * REMOTE turns off both syncing and hooks, so objects written with a REMOTE source are neither
	 * hooked nor pushed; LOCAL behaves like the default constructor.
	 */
	public UnitOfWork(InputSource inputSource) {
		sync = (inputSource == InputSource.LOCAL);
		this.inputSource = inputSource;
	}

    public boolean shouldSync() {
        return sync;
    }

	public InputSource getInputSource() {
		return inputSource;
	}

	public PendingIssueRepository pendingIssues() {
		return pendingIssues;
	}

	public ChatRepository chats() {
		return chats;
	}

	public MessageRepository messages() {
		return messages;
	}

	public GenericRepository<Vehicle> vehicles() {
		return vehicles;
	}

	public GenericRepository<Branch> branches() {
		return branches;
	}

	public ScheduleRepository schedules() {
		return schedules;
	}

	public ScheduleRequestRepository scheduleRequests() {
		return scheduleRequests;
	}

	public OccurrenceRepository occurrences() {
		return occurrences;
	}

	public InspectionRepository inspections() {
		return inspections;
	}

	public OdometerRepository odometers() {
		return odometers;
	}

	public RefuellingRepository refuellings() {
		return refuellings;
	}

	public RoutineLogRepository routineLogs() {
		return routineLogs;
	}

	public ModelRepository models() {
		return models;
	}

	// returns the repository for the given model class, or null if there is none
	public <T extends BaseModel> GenericRepository<T> getRepo(Class<T> clazz) {
		// Chat and PendingIssue have repositories here but no entry in the chain, so getRepo
		// returns null for them just as for any unlisted class; the double cast only bridges the
		// generic types.
		return
				(clazz.equals(Vehicle.class)) ? (GenericRepository<T>) (GenericRepository) vehicles :
						(clazz.equals(Schedule.class)) ? (GenericRepository<T>) (GenericRepository) schedules :
								(clazz.equals(ScheduleRequest.class)) ? (GenericRepository<T>) (GenericRepository) scheduleRequests :
										(clazz.equals(Occurrence.class)) ? (GenericRepository<T>) (GenericRepository) occurrences :
												(clazz.equals(Inspection.class)) ? (GenericRepository<T>) (GenericRepository) inspections :
														(clazz.equals(Odometer.class)) ? (GenericRepository<T>) (GenericRepository) odometers :
																(clazz.equals(Refuelling.class)) ? (GenericRepository<T>) (GenericRepository) refuellings :
																		(clazz.equals(RoutineLog.class)) ? (GenericRepository<T>) (GenericRepository) routineLogs :
																				(clazz.equals(Model.class)) ? (GenericRepository<T>) (GenericRepository) models :
                                                                                        (clazz.equals(Branch.class)) ? (GenericRepository<T>) (GenericRepository) branches :
				                                                                        (clazz.equals(Message.class)) ? (GenericRepository<T>) (GenericRepository) messages :
																								null;
	}

	/**
	 * Each write path in GenericRepository compares against LOCAL to decide whether hooks run, and
	 * ScheduleRepository also tests for REMOTE.
	 */
	public enum InputSource {
		LOCAL, REMOTE
	}
}
