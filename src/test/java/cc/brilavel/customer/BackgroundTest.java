/*
 * Drives background sync, push-id registration and analytics through a signed-in home screen, with
 * the app's API pointed at the local ApiServer. Connectivity changes are faked by setting the
 * shadowed active network and then sending the connectivity broadcast, which starts GhostService.
 * The tests take that started service from Robolectric's queue and run it by hand. Analytics hits
 * are checked by scanning the GAv4 log lines, and push-id delivery is checked by asking the server
 * which id it holds for this installation. Each test starts the server first and stops it last,
 * after the app's background work has settled.
 */
package cc.brilavel.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import cc.brilavel.customer.activities.HeadedActivity;
import cc.brilavel.customer.services.ghost.GhostService;
import cc.brilavel.customer.services.notification.gcm.GcmRegistrar;
import cc.brilavel.customerdata.Constants;
import cc.brilavel.customerdata.sync.boxes.OdometerBox;
import cc.brilavel.mangosteen.Mangosteen;
import cc.brilavel.meufiatbrasil.R;
import stubs.api.ApiServer;

/**
 * Background sync, push registration and analytics (jobs 17 and 20): the app signed in with a
 * stored token, the stand-in as its server. Analytics runs in dry run, which logs each hit it
 * would have sent under the tag GAv4; those log lines are the hits checked here.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
    /**
     * The same Application is used for shadowing, broadcasts and reading started services, so each
     * of those acts on one shared queue and one system service.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so a test can stop and resume the server while the app is running, which makes sends
     * fail and then succeed again.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // Must come before any activity is built, because it points the API at this server and
        // clears the local store.
        server = Harness.startServer();
        // Statics outlive a test in the sandbox; a fresh start would store the id again.
        Mangosteen.put(Constants.Cache.INSTALLATION_ID, Brilavel.getInstallationId());
        // Starts every test online; the broadcast this sends can also start GhostService, which
        // the first test takes off the queue.
        network(true);
    }

    @After
    public void tearDown() {
        Harness.stopServer();
    }

    @Test
    public void changeSavedOfflineIsPushedByGhostServiceWhenTheNetworkComesBack() throws Exception {
        // Takes the service started during app start off Robolectric's queue, so that the
        // getNextStartedService call further down returns the one the network coming back starts.
        assertEquals(GhostService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        HeadedActivity home = signIn(Harness.signInIntent(Harness.CUSTOMER));
        // The app sees the network as lost before the server goes down, so the save below is
        // queued as an offline change.
        network(false);
        server.stop();
        // Uptime at the save, measured on Robolectric's clock; the wait below needs 31 * 60000 =
        // 1,860,000 ms of it to pass with the box still queued.
        long saved = SystemClock.uptimeMillis();
        saveOdometer(home, "45300");
        // SyncManager retries five times (1 to 16 minutes apart on Robolectric's clock), then
        // leaves the box queued.
        Harness.waitFor(() -> SystemClock.uptimeMillis() - saved >= 31 * 60000 && Mangosteen.get(OdometerBox.class).size() == 1);
        // Nothing reached the server during the retries, so the odometer list there stays empty.
        assertEquals(0, server.list("odometer").size());

        // The server must be back before the network, because the broadcast sent by network(true)
        // starts the GhostService that pushes the queue.
        server.resume();
        network(true);
        // This is the service started by the connectivity broadcast; runGhostService fails the
        // test if it is any other class.
        runGhostService(shadowOf(app).getNextStartedService());
        // Passes only once the reading is on the server and the local queue is empty, i.e. the
        // push succeeded and its box was removed.
        Harness.waitFor(() -> server.list("odometer").size() == 1 && Mangosteen.get(OdometerBox.class).isEmpty());
        assertEquals(45300, server.list("odometer").get(0).get("km").getAsInt());
    }

    @Test
    public void firstScreenRegistersThePushIdWithTheServer() throws Exception {
        signIn(Harness.signInIntent(Harness.CUSTOMER));
        // The non-empty check stops an empty cached id from counting as registered; the test
        // passes once the server holds the same id for this installation.
        Harness.waitFor(() -> !GcmRegistrar.getCachedRegistrationId().isEmpty()
                && GcmRegistrar.getCachedRegistrationId().equals(server.gcmId(installationId())));
    }

    @Test
    public void pushIdTheServerMissedIsSentByGhostServiceNotByALaterStart() throws Exception {
        // Taken while the server is still up, since signInIntent waits for the sign-in sync and
        // that sync must not run against a stopped server.
        Intent home = Harness.signInIntent(Harness.CUSTOMER);
        server.stop();
        signIn(home);
        // Waits for both the locally cached push id and the app's failure log line, which shows
        // the send to the server was tried and failed.
        Harness.waitFor(() -> !GcmRegistrar.getCachedRegistrationId().isEmpty() && logged("Could not send GCM id to server"));
        server.resume();

        // A second home screen built with the server up; the next assertion shows this start does
        // not send the cached id again.
        signIn(home);
        assertNull(server.gcmId(installationId()));

        // GhostService is started explicitly here, not taken from the queue, and it is the one
        // that delivers the id the server missed.
        runGhostService(new Intent(app, GhostService.class));
        Harness.waitFor(() -> GcmRegistrar.getCachedRegistrationId().equals(server.gcmId(installationId())));
    }

    @Test
    public void changingPagesAddingAndRemovingSendHits() throws Exception {
        HeadedActivity home = signIn(Harness.signInIntent(Harness.CUSTOMER));
        View screen = home.getWindow().getDecorView();
        // The side-menu entry is found by its text, whether or not the drawer is open, and
        // clicking it switches the home screen's page.
        find(screen, "Ocorrências").performClick();
        // A screenview hit must carry the controller name as its cd parameter.
        Harness.waitFor(() -> hit("cd=OccurrenceController", "t=screenview"));

        home.findViewById(R.id.fab).performClick();
        Harness.idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.getCustomView().findViewById(R.id.subject)).setText("Ruído no freio");
        ((EditText) dialog.getCustomView().findViewById(R.id.message)).setText("Chia ao frear.");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The add hit and the server's record must both appear; the condition is checked again
        // after each idle until it holds or ten seconds pass.
        Harness.waitFor(() -> hit("ea=add", "el=Occurrence") && server.list("occurrence").size() == 1);

        // find returns the TextView itself, so the loop climbs its parents to the row view with id
        // entry, which takes the long press.
        View row = find(screen, "Ruído no freio");
        while (row.getId() != R.id.entry)
            row = (View) row.getParent();
        row.performLongClick();
        Harness.idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Item 0 of the long-press menu removes the occurrence; the remove hit and an empty list
        // on the server must both follow.
        Harness.waitFor(() -> hit("ea=remove", "el=Occurrence") && server.list("occurrence").isEmpty());
    }

    private HeadedActivity signIn(Intent home) {
        // setup() takes the activity through create, start and resume, and the idle that follows
        // runs the work it posted.
        HeadedActivity activity = Robolectric.buildActivity(HeadedActivity.class, home).setup().get();
        Harness.idle();
        return activity;
    }

    /** The header's odometer button, then the dialog's field and "Salvar". */
    private void saveOdometer(HeadedActivity home, String km) {
        // The header button opens the odometer dialog; idling lets the dialog show before
        // ShadowDialog is asked for it.
        home.findViewById(R.id.odometerUpdate).performClick();
        Harness.idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.getCustomView().findViewById(R.id.input)).setText(km);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Runs the save the positive button posted, so the caller sees the box queued or sent.
        Harness.idle();
    }

    /** Shadows the network state, then sends the broadcast Android sends on a change. */
    private void network(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        // The shadow is set first because the app reads the active network itself; the broadcast
        // alone would not change what isConnected reports.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, connected,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        // EXTRA_NO_CONNECTIVITY is the inverse of connected, matching what the system sends on a
        // real change.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_TYPE, ConnectivityManager.TYPE_WIFI)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, !connected));
        // Delivers the broadcast to the app's receivers before the test goes on.
        Harness.idle();
    }

    /** Runs a started GhostService as Android would. */
    private void runGhostService(Intent started) {
        assertEquals(GhostService.class.getName(), started.getComponent().getClassName());
        // create() then startCommand with flags 0 and start id 1 runs the service's start on the
        // test thread.
        Robolectric.buildService(GhostService.class, started).create().startCommand(0, 1);
    }

    private String installationId() {
        return Brilavel.getInstallationId().toString();
    }

    /** A hit analytics would have sent, with all these parameters. */
    private boolean hit(String... params) {
        // Each log line is checked alone: it must be a dry-run hit line and contain every
        // parameter, e.g. hit("ea=add", "el=Occurrence") needs both strings in the same line.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAv4")) {
            boolean all = item.msg.startsWith("Dry run enabled. Would have sent hit");
            for (String param : params)
                all &= item.msg.contains(param);
            if (all)
                return true;
        }
        // Also false when no GAv4 line was logged at all.
        return false;
    }

    /**
     * Searches every tag's log lines, not only GAv4.
     */
    private boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            if (item.msg.contains(text))
                return true;
        return false;
    }

    /** The view showing this text, visible or not. */
    private static View find(View view, String text) {
        // Depth-first, in child order, so the first matching view wins; returns null when no
        // TextView in the tree has exactly this text.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }
}
