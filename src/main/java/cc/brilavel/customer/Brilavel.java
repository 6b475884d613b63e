/*
 * Sets up process-wide state when the app starts: it sets the pt-BR default locale, initialises
 * logging, toasts, AppData and the API, installs the default font, loads or creates a persistent
 * installation UUID, registers on EventHub and starts GhostService. Static accessors expose the
 * single instance and a replaceable current context, which DialogManager and Router read when they
 * show dialogs or start activities. Logoff clears AppData in the background while routing to the
 * login screen. Added and removed object events from EventHub become analytics hits through a
 * tracker that is created on first use.
 */
package cc.brilavel.customer;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDexApplication;

import cc.brilavel.customer.activities.LoginActivity;
import cc.brilavel.customer.helpers.ResHelper;
import cc.brilavel.customer.services.ghost.GhostService;
import cc.brilavel.customer.services.notification.gcm.GcmRegistrar;
import cc.brilavel.customerdata.API;
import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.Constants;
import cc.brilavel.customerdata.events.AddedObjectEvent;
import cc.brilavel.customerdata.events.Event;
import cc.brilavel.customerdata.events.EventHub;
import cc.brilavel.customerdata.events.RemovedObjectEvent;
import cc.brilavel.mangosteen.Mangosteen;
import cc.brilavel.meufiatbrasil.R;
import cc.brilavel.silvertape.Console;
import cc.brilavel.silvertape.Run;
import cc.brilavel.silvertape.Toaster;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.orhanobut.logger.Logger;

import java.util.Locale;
import java.util.UUID;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class Brilavel extends MultiDexApplication {
    private Tracker mTracker;

    /**
     * Starts as the application itself in onCreate and is replaced only through setCurrentContext;
     * dialog builders need it to hold an activity when they run.
     */
    private static Context currentContext;
    private static Brilavel instance;
    private static UUID installationId;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        currentContext = this;

        // Set before any other initialisation, so later formatting and parsing in the process use
        // pt-BR by default.
        Locale.setDefault(new Locale("pt", "BR"));

        initBasics(this);

        initCalligraphy();
        initInstallationId();

        EventHub.registerListener(this);

        startService(new Intent(this, GhostService.class));

        Console.log("Brilavel started");
    }

    /**
     * Public and static, taking any Context, so it can be called apart from onCreate; the order is
     * logger, Toaster, AppData, then API.
     */
    public static void initBasics(Context context) {
        Logger.init("AMDEBUG").setMethodCount(0).hideThreadInfo();

        Toaster.init(context);
        AppData.init(context);
        API.init(false);
    }

    /**
     * Does work only while the field is null: it reads the cached UUID, treats a read failure like
     * a missing value, and otherwise creates a random UUID and tries to store it. If the store
     * fails, the new ID lasts only for this process and a different one is made on the next start.
     */
    private static void initInstallationId() {
        if (installationId == null) {
            try {
                installationId = Mangosteen.get(Constants.Cache.INSTALLATION_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (installationId == null) {
                installationId = UUID.randomUUID();

                try {
                    Mangosteen.put(Constants.Cache.INSTALLATION_ID, installationId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Console.log("GCMId: " + GcmRegistrar.getCachedRegistrationId());
            // getInstallationId re-enters initInstallationId, but the field is already set here,
            // so the call returns at once instead of recursing.
            Console.log("InstallationId: " + getInstallationId());
        }
    }

    /**
     * Never returns null, because initInstallationId assigns a random UUID whenever the cache
     * gives nothing.
     */
    public static UUID getInstallationId() {
        initInstallationId();
        return installationId;
    }

    public static Context getCurrentContext() {
        return Brilavel.currentContext;
    }

    public static void setCurrentContext(Context currentContext) {
        Brilavel.currentContext = currentContext;
    }

    /**
     * Reads from instance, so it works only after onCreate has assigned it.
     */
    public static NotificationManager getNotificationManager() {
        return (NotificationManager) Brilavel.instance
                .getSystemService(NOTIFICATION_SERVICE);
    }

    public static Brilavel getInstance() {
        return Brilavel.instance;
    }

    public static void logoff() {
        logoff(false);
    }

    /**
     * The clear is queued on a background thread and navigation happens right away, so
     * LoginActivity may open before AppData.clear(keepToken) finishes; exceptions are printed and
     * not rethrown.
     */
    public static void logoff(final boolean keepToken) {
        Console.log("Customer logoff");

        try {
            Run.inBackground(new Runnable() {
                @Override
                public void run() {
                    AppData.clear(keepToken);
                }
            });

            Router.goTo(LoginActivity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the font path through ResHelper, so it runs after initBasics in onCreate.
     */
    protected static void initCalligraphy() {
        CalligraphyConfig calligraphyConfig =
                new CalligraphyConfig.Builder()
                        .setDefaultFontPath(ResHelper.getString(R.string.font_roboto_condensed_light))
                        .setFontAttrId(R.attr.fontPath)
                        .build();

        CalligraphyConfig.initDefault(calligraphyConfig);
    }

    /**
     * Synchronized so callers on different threads share one tracker; Boolean.getBoolean gives
     * false when the property is unset, so dry run is off unless it is set.
     */
    synchronized public Tracker getDefaultTracker() {
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            // Runs and tests set -Danalytics.dryRun=true, so that no hit leaves the machine.
            analytics.setDryRun(Boolean.getBoolean("analytics.dryRun"));
            mTracker = analytics.newTracker("UA-00000000-0");
        }

        return mTracker;
    }

    // Send added/removed object events to Google Analytics
    @Event
    public void onEvent(AddedObjectEvent e) {
        Tracker t = getDefaultTracker();
        t.send(new HitBuilders.EventBuilder()
                .setAction("add")
                .setLabel(e.getObject().getClass().getSimpleName())
                .build());
    }

    @Event
    public void onEvent(RemovedObjectEvent e) {
        Tracker t = getDefaultTracker();
        t.send(new HitBuilders.EventBuilder()
                .setAction("remove")
                .setLabel(e.getObject().getClass().getSimpleName())
                .build());
    }
}
