/*
 * Starts the app under Robolectric and resolves which activity answers a MAIN/LAUNCHER intent for
 * the app's own package. It checks that this activity is LoginActivity, then starts it and prints
 * its class name and every text in its window. The test passes only if the formatted welcome
 * string is among those texts. setUp starts the Harness server before the test and tearDown stops
 * it afterwards, so the activity starts with that server running.
 */
package cc.brilavel.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cc.brilavel.customer.activities.LoginActivity;
import cc.brilavel.meufiatbrasil.R;

/**
 * The app's start as Android runs it: the Application from the manifest, then its launcher
 * activity. Also the README's start command, which prints the screen shown.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() throws Exception {
        Harness.startServer();
    }

    @After
    public void tearDown() {
        Harness.stopServer();
    }

    @Test
    public void startShowsLoginWithWelcomeText() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof Brilavel);

        // Limiting the query to the app's own package keeps other packages' launcher activities
        // out, so get(0) picks this app's entry. An empty result would make get(0) throw.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0).get(0);
        @SuppressWarnings("unchecked")
        Class<Activity> launcherClass = (Class<Activity>) Class.forName(info.activityInfo.name);
        assertEquals(LoginActivity.class, launcherClass);

        Activity activity = Robolectric.buildActivity(launcherClass).setup().get();
        Harness.idle();

        System.out.println("Shown: " + activity.getClass().getSimpleName());
        for (String text : Harness.texts(activity.getWindow().getDecorView()))
            System.out.println("  " + text);

        // The expected text is built from the same string resources the screen uses, with the
        // manufacturer name filled into the message's format argument, so the check follows the
        // resources rather than a fixed literal.
        String welcome = activity.getString(R.string.login_welcomeMessage,
                activity.getString(R.string.manufacturer_name));
        assertTrue(Harness.texts(activity.getWindow().getDecorView()).contains(welcome));
    }
}
