/*
 * Exercises the data layer's HTTP calls and sync queue against the ApiServer that Harness starts
 * before each test and stops after it, with AppData set up on a plain Application. Most tests sign
 * in by storing the server's token for the Harness customer. After that, local inserts and
 * removals must reach the server and drain OdometerBox, a failed push must stay queued until
 * pushQueues runs, and getUpdates must fill the local store. The last test walks the login calls
 * in order: existence check, SMS code request, token exchange, then the first load with that
 * token.
 */
package cc.brilavel.customerdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import cc.brilavel.customer.Harness;
import cc.brilavel.customerdata.models.custom.Customer;
import cc.brilavel.customerdata.models.custom.Odometer;
import cc.brilavel.customerdata.repositories.UnitOfWork;
import cc.brilavel.customerdata.sync.SyncManager;
import cc.brilavel.customerdata.sync.boxes.OdometerBox;
import cc.brilavel.mangosteen.Mangosteen;
import cc.brilavel.silvertape.NetworkUtilities;

import com.google.gson.JsonParser;

import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import stubs.api.ApiServer;

/**
 * The data layer's sync and sign-in calls against the API stand-in (stubs/api) on a loopback port.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiSyncTest {
    /**
     * Id of the vehicle the server holds for the Harness customer. The odometers built here point
     * at it, and firstLoad is expected to return it as the first vehicle.
     */
    private static final UUID VEHICLE_ID = UUID.fromString("02acb798-a627-4095-8002-d744eb134e8e");
    private static final String LOGIN = "284.617.935-28", PHONE = "(11) 987654321";

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppData.init(app);
        server = Harness.startServer();
        // The push and update checks need a connection, so setUp fails early if NetworkUtilities
        // reports none.
        assertTrue(NetworkUtilities.isConnected(app));
    }

    @After
    public void tearDown() {
        Harness.stopServer();
    }

    @Test
    public void storedModelIsPushedAndUnqueued() throws Exception {
        signIn();
        Odometer odometer = newOdometer(45300);
        // Inserting through AppData.uow() is expected to queue the odometer in OdometerBox at
        // once, which the size check reads before any push can finish.
        AppData.uow().odometers().insertOrUpdate(odometer);
        assertEquals(1, Mangosteen.get(OdometerBox.class).size());

        // The push counts as done only when both conditions hold: the server has the odometer and
        // the queue is empty. The local copy must then have its pending flag cleared.
        Harness.waitFor(() -> server.get("odometer", odometer.getId().toString()) != null && Mangosteen.get(OdometerBox.class).isEmpty());
        assertEquals(45300, server.get("odometer", odometer.getId().toString()).get("km").getAsInt());
        assertFalse(AppData.uow().odometers().getById(odometer.getId()).isSyncPending());
    }

    @Test
    public void removalSendsDelete() throws Exception {
        signIn();
        Odometer odometer = newOdometer(30000);
        // The REMOTE unit stores the odometer as the server would send it, and server.put gives
        // the server the same record, so both sides hold it before the local remove.
        new UnitOfWork(UnitOfWork.InputSource.REMOTE).odometers().insertOrUpdate(odometer);
        server.put("odometer", new JsonParser().parse("{id: '" + odometer.getId() + "', vehicleId: '" + VEHICLE_ID + "', km: 30000}").getAsJsonObject());

        AppData.uow().odometers().remove(odometer);

        Harness.waitFor(() -> server.get("odometer", odometer.getId().toString()) == null && Mangosteen.get(OdometerBox.class).isEmpty());
        assertNull(AppData.uow().odometers().getById(odometer.getId()));
    }

    @Test
    public void getUpdatesFillsLocalStore() throws Exception {
        signIn();
        // As the app does after sign-in: the customer from FirstLoad, then the updates.
        AppData.setCustomer(API.customer.firstLoad());

        SyncManager.getUpdates();

        // Waiting for both inspections, and not just the vehicle, keeps the plate check from
        // running before getUpdates has stored everything.
        Harness.waitFor(() -> AppData.uow().vehicles().getById(VEHICLE_ID) != null && AppData.uow().inspections().getByField("vehicleId", VEHICLE_ID).size() == 2);
        assertEquals("ABC1D23", AppData.uow().vehicles().getById(VEHICLE_ID).getPlate());
    }

    @Test
    public void failedPushStaysQueuedUntilPushQueues() throws Exception {
        signIn();
        // With the server stopped every push attempt fails. Clearing ShadowLog first keeps earlier
        // log lines from matching the retry message waited on below.
        server.stop();
        ShadowLog.clear();
        Odometer odometer = newOdometer(50000);
        AppData.uow().odometers().insertOrUpdate(odometer);

        // The push and its five retries (their waits pass at once on Robolectric's clock) all fail.
        Harness.waitFor(() -> ShadowLog.getLogs().stream().anyMatch(item -> item.msg.contains("sync failure (Sync trial #5")));
        assertEquals(1, Mangosteen.get(OdometerBox.class).size());

        server.resume();
        // Once the server is back, pushQueues is expected to send what is still queued, so the box
        // empties and the odometer appears on the server.
        SyncManager.pushQueues();

        Harness.waitFor(() -> server.get("odometer", odometer.getId().toString()) != null && Mangosteen.get(OdometerBox.class).isEmpty());
    }

    @Test
    public void signInCalls() throws Exception {
        assertTrue(API.customer.customerExists(LOGIN));
        assertFalse(API.customer.customerExists("111.444.777-35"));

        // A one-element array lets the anonymous callback set a flag that the lambda below can
        // read, since locals captured by either must be effectively final.
        boolean[] sent = {false};
        API.customer.requestAuthCode(LOGIN, PHONE, new Callback<Response>() {
            public void success(Response response, Response response2) {
                sent[0] = true;
            }

            public void failure(RetrofitError error) {
                fail(String.valueOf(error));
            }
        });
        Harness.waitFor(() -> sent[0]);
        // Stripping every non-digit from the last SMS sent to the phone leaves the code, which
        // must be exactly four digits.
        String code = server.lastSms(PHONE).replaceAll("\\D", "");
        assertEquals(4, code.length());

        try {
            // This picks a code that is surely wrong: 4321 when the real code is 1234, and 1234
            // otherwise. The server must reject it with status 400, which surfaces as a
            // RetrofitError.
            API.customer.getToken(LOGIN, PHONE, code.equals("1234") ? "4321" : "1234");
            fail("a wrong code gave a token");
        } catch (RetrofitError error) {
            assertEquals(400, error.getResponse().getStatus());
        }
        String token = API.customer.getToken(LOGIN, PHONE, code);
        assertNotNull(token);
        // The token is stored before firstLoad so that the call runs as the signed-in customer.
        // The call must return the Harness customer, the dealer of Constants.DEALER_ID with two
        // branches, and the known vehicle first.
        AppData.setToken(token);

        Customer customer = API.customer.firstLoad();
        assertEquals(Harness.CUSTOMER, customer.getId().toString());
        assertEquals(Constants.DEALER_ID, customer.getDealer().getId());
        assertEquals(2, customer.getDealer().getBranch().size());
        assertEquals(VEHICLE_ID, customer.getVehicle().get(0).getId());
        assertEquals("Aurora", customer.getVehicle().get(0).getModel().getShortName());
    }

    private void signIn() {
        AppData.setToken(server.tokenFor(Harness.CUSTOMER));
    }

    /**
     * Fields are set before autoFill, and the tests read the odometer's id only afterwards.
     */
    private static Odometer newOdometer(int km) {
        Odometer odometer = new Odometer();
        odometer.setCustomerId(UUID.fromString(Harness.CUSTOMER));
        odometer.setVehicleId(VEHICLE_ID);
        odometer.setKm(km);
        odometer.autoFill();
        return odometer;
    }
}
