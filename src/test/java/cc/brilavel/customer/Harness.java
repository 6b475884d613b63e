package cc.brilavel.customer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cc.brilavel.customer.activities.HeadedActivity;
import cc.brilavel.customer.activities.LoginActivity;
import cc.brilavel.customerdata.API;
import cc.brilavel.customerdata.AppData;
import cc.brilavel.silvertape.Run;
import stubs.api.ApiServer;

/**
 * Test helper: the API stand-in on a free loopback port with the app pointed at it, and ways to
 * let the app's main looper and background threads run.
 */
public class Harness {
    /** The stand-in's seeded customer. */
    public static final String CUSTOMER = "2ebbe127-8af8-4fbf-8d30-1244ed2213b8";
    public static ApiServer server;

    /**
     * Starts the stand-in, re-points the API that Brilavel.onCreate set up at it, and empties the
     * local store that an earlier test in the same sandbox may have left.
     */
    public static ApiServer startServer() throws Exception {
        // Port 0 lets the system pick a free port.
        server = ApiServer.start(0);
        // Set before API.init so the new setup reads the server's address.
        System.setProperty("api.url", server.url() + "/");
        API.init(false);
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front, so the app runs with network and location access.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        AppData.clear();
        return server;
    }

    /**
     * Waits (at most ten seconds) for the app's background tasks to end first, so that none of
     * them reaches into the next test's store.
     */
    public static void stopServer() {
        settle();
        if (server != null)
            server.stop();
    }

    /**
     * Waits, at most ten seconds, until no background task of the app has run for two checks in
     * a row, idling the main looper in between.
     */
    public static void settle() {
        try {
            // Reads Run's private static executor by name; a rename makes settle throw.
            Field field = Run.class.getDeclaredField("executor");
            field.setAccessible(true);
            ThreadPoolExecutor executor = (ThreadPoolExecutor) field.get(null);
            // 500 checks 20 ms apart bound this at ten seconds, ending without failing; an active
            // task resets the quiet count.
            for (int i = 0, quiet = 0; i < 500 && quiet < 2; i++) {
                quiet = executor.getActiveCount() > 0 ? 0 : quiet + 1;
                idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The limit is wall-clock time, not Robolectric's clock.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            // Checked after an idle, so queued main-thread work runs before each check.
            if (condition.call())
                return;
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }

    /** Waits for the next activity the app starts and takes its intent. */
    public static Intent nextStarted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Peek leaves the intent queued, so the get that follows takes this same one.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Signs in through the stored-token path and waits for the sync it starts, so that a test
     * stopping the stand-in next doesn't make that sync empty the store; returns the intent of
     * the home screen it starts.
     */
    public static Intent signInIntent(String customerId) throws Exception {
        // The token goes in before LoginActivity starts, so it takes the stored-token path.
        AppData.setToken(server.tokenFor(customerId));
        Robolectric.buildActivity(LoginActivity.class).setup();
        Intent home = nextStarted();
        assertEquals(HeadedActivity.class.getName(), home.getComponent().getClassName());
        settle();
        return home;
    }

    /** The visible texts under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Hidden views and all their children are skipped, as are empty texts.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), out);
    }
}
