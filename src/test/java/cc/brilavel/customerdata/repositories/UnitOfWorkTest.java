/*
 * Checks the repository rules behind the app's forms. setUp clears AppData and then stores a new
 * customer and a fresh vehicle set as current. Each test builds models the way one screen does,
 * through the helpers below, and reads them back through AppData.uow(); there, getByVehicle() with
 * no argument is expected to mean the current vehicle. Server data goes through units made with
 * InputSource.REMOTE, and non-syncing writes through units made with false, so the side effects of
 * local inserts can be told apart. Ids are compared as sets, so the checks ignore list order.
 */
package cc.brilavel.customerdata.repositories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cc.brilavel.customerdata.API;
import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.enumerators.PendingIssueType;
import cc.brilavel.customerdata.enumerators.RoutineType;
import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.ModelObserver;
import cc.brilavel.customerdata.models.custom.Customer;
import cc.brilavel.customerdata.models.custom.Message;
import cc.brilavel.customerdata.models.custom.Occurrence;
import cc.brilavel.customerdata.models.custom.Odometer;
import cc.brilavel.customerdata.models.custom.PendingIssue;
import cc.brilavel.customerdata.models.custom.Refuelling;
import cc.brilavel.customerdata.models.custom.RoutineLog;
import cc.brilavel.customerdata.models.custom.Schedule;
import cc.brilavel.customerdata.models.custom.ScheduleRequest;
import cc.brilavel.customerdata.models.custom.Vehicle;
import cc.brilavel.customerdata.sync.boxes.MessageBox;
import cc.brilavel.mangosteen.Mangosteen;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The repositories as the app's forms and dialogs use them, on an empty store with a signed-in
 * customer and a selected vehicle. Pushes go to a closed loopback port and stay queued.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnitOfWorkTest {
    /**
     * A random id that no stored vehicle has, used to check that filters by vehicle leave other
     * vehicles' records out.
     */
    private static final UUID OTHER_VEHICLE = UUID.randomUUID();
    private Vehicle vehicle;

    @Before
    public void setUp() {
        // AppData.clear runs before the customer and vehicle are stored, so each test starts with
        // only those two.
        System.setProperty("api.url", "http://127.0.0.1:9/");
        AppData.init(RuntimeEnvironment.getApplication());
        API.init(false);
        AppData.clear();

        Customer customer = new Customer();
        customer.setId(UUID.randomUUID());
        AppData.setCustomer(customer);
        // As VehicleCreateActivity saves a vehicle.
        vehicle = new Vehicle();
        vehicle.autoFill();
        AppData.uow().vehicles().insertOrUpdate(vehicle);
        AppData.setVehicle(vehicle);
    }

    @Test
    public void storedModelsReadBackByVehicleAndChatAfterReload() {
        // As OccurrenceCreateForm: the chat and its first message are stored apart on insert.
        Occurrence occurrence = new Occurrence("Pneu furado", "Dianteiro esquerdo");
        AppData.uow().occurrences().insertOrUpdate(occurrence);
        Refuelling refuelling = refuelling(45300);
        // A refuelling on OTHER_VEHICLE must not appear in the current vehicle's list, but must
        // appear when that vehicle is asked for by id.
        Refuelling otherRefuelling = new Refuelling();
        otherRefuelling.setVehicleId(OTHER_VEHICLE);
        otherRefuelling.autoFill();
        AppData.uow().refuellings().insertOrUpdate(otherRefuelling);
        ScheduleRequest request = new ScheduleRequest();
        request.setOccurrenceId(occurrence.getId());
        Schedule schedule = requestSchedule(request);

        // Pass 0 reads the in-memory store. reloadFromPaper at the end of that pass clears it and
        // puts back what Paper holds, so pass 1 checks the same results after a reload.
        // AppData.uow() is asked again on each pass rather than kept from the first.
        for (int pass = 0; pass < 2; pass++) {
            UnitOfWork uow = AppData.uow();
            // chatId comes from the occurrence object the test still holds, not from the store, so
            // after the reload it checks that the stored chat kept the same id.
            UUID chatId = occurrence.getChatId();
            assertEquals(ids(occurrence), ids(uow.occurrences().getByVehicle()));
            assertEquals(occurrence.getId(), uow.occurrences().getByChatId(chatId).getId());
            assertNotNull(uow.chats().getById(chatId));
            List<Message> messages = uow.messages().getByChat(chatId);
            assertEquals(1, messages.size());
            assertEquals("Dianteiro esquerdo", messages.get(0).getContent());

            assertEquals(ids(refuelling), ids(uow.refuellings().getByVehicle()));
            assertEquals(Integer.valueOf(45300), uow.refuellings().getByVehicle().get(0).getKm());
            assertEquals(ids(otherRefuelling), ids(uow.refuellings().getByVehicle(OTHER_VEHICLE)));

            // The schedule from requestSchedule must be the vehicle's open one and carry the
            // request. That request must also be readable by vehicle through scheduleRequests.
            Schedule open = uow.schedules().getOpenScheduleByVehicle(vehicle.getId());
            assertEquals(schedule.getId(), open.getId());
            assertEquals(ids(request), ids(open.getScheduleRequest()));
            assertEquals(ids(request), ids(uow.scheduleRequests().getByVehicle()));

            reloadFromPaper();
        }
    }

    @Test
    public void odometerInsertClearsOnlyTheVehiclesOdometerIssues() {
        // Three issues arrive from the server: an odometer issue and an inspection issue for the
        // current vehicle, and an odometer issue for another vehicle. Saving an odometer is
        // expected to remove only the first.
        issue(vehicle.getId(), PendingIssueType.ODOMETER);
        PendingIssue inspection = issue(vehicle.getId(), PendingIssueType.INSPECTION);
        PendingIssue otherVehicles = issue(OTHER_VEHICLE, PendingIssueType.ODOMETER);

        // As OdometerUpdateForm.
        Odometer odometer = new Odometer();
        // No vehicle id is set here, so the test relies on autoFill giving the odometer the
        // current vehicle.
        odometer.autoFill();
        odometer.setKm(45300);
        AppData.uow().odometers().insertOrUpdate(odometer);

        assertEquals(ids(inspection), ids(AppData.uow().pendingIssues().getByVehicle()));
        assertEquals(ids(otherVehicles), ids(AppData.uow().pendingIssues().getByVehicle(OTHER_VEHICLE)));
    }

    @Test
    public void refuellingInsertAddsOdometerReadingWithItsKm() {
        issue(vehicle.getId(), PendingIssueType.ODOMETER);

        refuelling(45600);

        // Exactly one odometer is expected, because setUp stores none and the 45600 km refuelling
        // adds a single reading with that km.
        List<Odometer> odometers = AppData.uow().odometers().getByField("vehicleId", vehicle.getId());
        assertEquals(1, odometers.size());
        assertEquals(Integer.valueOf(45600), odometers.get(0).getKm());
        // The reading goes through the odometer hook too.
        assertEquals(0, AppData.uow().pendingIssues().getByVehicle().size());
    }

    @Test
    public void scheduleRequestForInspectionClearsInspectionIssues() {
        PendingIssue odometerIssue = issue(vehicle.getId(), PendingIssueType.ODOMETER);
        PendingIssue inspectionIssue = issue(vehicle.getId(), PendingIssueType.INSPECTION);

        // A request tied to an occurrence leaves both issues in place. One tied to an inspection
        // removes only the INSPECTION issue, leaving the odometer issue.
        ScheduleRequest forOccurrence = new ScheduleRequest();
        forOccurrence.setOccurrenceId(UUID.randomUUID());
        requestSchedule(forOccurrence);
        assertEquals(ids(odometerIssue, inspectionIssue), ids(AppData.uow().pendingIssues().getByVehicle()));

        ScheduleRequest forInspection = new ScheduleRequest();
        forInspection.setInspectionId(UUID.randomUUID());
        requestSchedule(forInspection);
        assertEquals(ids(odometerIssue), ids(AppData.uow().pendingIssues().getByVehicle()));
    }

    @Test
    public void routineLogGetLatestIsTheNewestOfTheTypeAndVehicle() {
        RoutineLogRepository logs = AppData.uow().routineLogs();
        // All dates are offsets from one fixed now, so their order is certain: 2 days back is
        // newer than 9 days back.
        DateTime now = DateTime.now(DateTimeZone.UTC);
        // With no log stored, getLatest returns null.
        assertNull(logs.getLatest(RoutineType.CALIBRATION, vehicle.getId()));

        RoutineLog latest = routineLog(vehicle.getId(), RoutineType.CALIBRATION, now.minusDays(2));
        assertEquals(latest.getId(), logs.getLatest(RoutineType.CALIBRATION, vehicle.getId()).getId());

        // None of the later logs may replace the 2-day-old one. The 9-day-old calibration is
        // older, the 1-day-old log is another type, and the newest, dated now, belongs to
        // OTHER_VEHICLE.
        routineLog(vehicle.getId(), RoutineType.CALIBRATION, now.minusDays(9));
        routineLog(vehicle.getId(), RoutineType.OIL_CHECK, now.minusDays(1));
        routineLog(OTHER_VEHICLE, RoutineType.CALIBRATION, now);
        assertEquals(latest.getId(), logs.getLatest(RoutineType.CALIBRATION, vehicle.getId()).getId());
    }

    @Test
    public void serverCopyMovedToAnotherVehicleIsListedUnderItOnly() {
        Refuelling refuelling = refuelling(45300);
        // As getUpdates stores the server's copy of it.
        Refuelling moved = refuelling.copy();
        moved.setVehicleId(OTHER_VEHICLE);
        new UnitOfWork(UnitOfWork.InputSource.REMOTE).refuellings().insertOrUpdate(moved);

        assertEquals(0, AppData.uow().refuellings().getByVehicle().size());
        assertSame(refuelling, AppData.uow().refuellings().getByVehicle(OTHER_VEHICLE).get(0));
    }

    @Test
    public void syncedOccurrenceClearsItsFirstMessageWithoutQueueingIt() {
        Occurrence occurrence = new Occurrence("Pneu furado", "Dianteiro esquerdo");
        AppData.uow().occurrences().insertOrUpdate(occurrence);
        Message first = AppData.uow().messages().getByChat(occurrence.getChatId()).get(0);
        assertTrue(first.isSyncPending());

        // As SyncManager does once the occurrence, its chat and first message inside, was sent.
        occurrence.setSyncPending(false);

        assertFalse(first.isSyncPending());
        assertEquals(0, Mangosteen.get(MessageBox.class).size());
    }

    @Test
    public void observerLeavingInItsUpdateLetsTheNextOneRun() {
        Refuelling refuelling = refuelling(45300);
        final List<String> notified = new ArrayList<>();
        // As a row stops observing its model once the model's sync is done.
        refuelling.addObserver(new ModelObserver() {
            public void update(BaseModel observable, Object data) {
                notified.add("row");
                observable.deleteObserver(this);
            }
        });
        refuelling.addObserver(new ModelObserver() {
            public void update(BaseModel observable, Object data) {
                notified.add("other");
            }
        });

        refuelling.notifyObservers();
        assertEquals(Arrays.asList("row", "other"), notified);
    }

    /**
     * As RefuellingCreateForm saves a refuelling.
     */
    private static Refuelling refuelling(int km) {
        Refuelling refuelling = new Refuelling();
        // autoFill runs first, so the prices, fuel and km set after it are the values stored.
        refuelling.autoFill();
        refuelling.setTotalPrice(150.0);
        refuelling.setUnitPrice(5.0);
        refuelling.setFuelId(1);
        refuelling.setKm(km);
        AppData.uow().refuellings().insertOrUpdate(refuelling);
        return refuelling;
    }

    /**
     * As DialogManager stores a candidate from the API that the user picked: a new open schedule
     * holding it, then the requests through a unit that does not sync.
     */
    private static Schedule requestSchedule(ScheduleRequest candidate) {
        Schedule schedule = new Schedule();
        schedule.autoFill();
        candidate.setDateCreated(DateTime.now(DateTimeZone.UTC).plusSeconds(1));
        candidate.setScheduleId(schedule.getId());
        candidate.autoFill();
        schedule.getScheduleRequest().add(candidate);
        schedule.setSyncPending(true);
        // The schedule is stored through AppData.uow() while pending. Its request list is then
        // written on its own, so scheduleRequests() can find the request by vehicle.
        AppData.uow().schedules().insertOrUpdate(schedule);
        new UnitOfWork(false).scheduleRequests().insertOrUpdate(schedule.getScheduleRequest());
        return schedule;
    }

    /**
     * As RoutineCard saves a routine, with the creation date given.
     */
    private static RoutineLog routineLog(UUID vehicleId, int type, DateTime dateCreated) {
        RoutineLog log = new RoutineLog();
        log.setVehicleId(vehicleId);
        log.autoFill();
        // autoFill runs before the type and date are set, so the given dateCreated is the value
        // getLatest compares.
        log.setRoutineTypeId(type);
        log.setDateCreated(dateCreated);
        AppData.uow().routineLogs().insertOrUpdate(log);
        return log;
    }

    /**
     * A pending issue as it comes from the server.
     */
    private static PendingIssue issue(UUID vehicleId, String type) {
        PendingIssue issue = new PendingIssue();
        issue.setVehicleId(vehicleId);
        issue.setType(type);
        issue.autoFill();
        // Stored through a REMOTE unit rather than AppData.uow(), the way a server record is.
        new UnitOfWork(UnitOfWork.InputSource.REMOTE).pendingIssues().insertOrUpdate(issue);
        return issue;
    }

    /**
     * Drops the in-memory store as a restart does, keeping what Paper holds: every key is read
     * back from disk and written again after the clear, so the next reads load from disk.
     */
    private static void reloadFromPaper() {
        Map<String, Object> disk = new HashMap<>();
        for (String key : Paper.book().getAllKeys()) {
            // Each value is read while the in-memory store still holds it, one map entry per key,
            // so the loop after the clear can put every one back.
            disk.put(key, Mangosteen.get(key));
        }
        AppData.clear();
        for (Map.Entry<String, Object> entry : disk.entrySet()) {
            Mangosteen.put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Collects model ids into a set, so comparisons ignore order and duplicates; no models give an
     * empty set.
     */
    private static Set<Object> ids(BaseModel... models) {
        return ids(Arrays.asList(models));
    }

    private static Set<Object> ids(List<? extends BaseModel> models) {
        Set<Object> ids = new HashSet<>();
        for (BaseModel model : models) {
            ids.add(model.getId());
        }
        return ids;
    }
}
