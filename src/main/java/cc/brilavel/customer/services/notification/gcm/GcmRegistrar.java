package cc.brilavel.customer.services.notification.gcm;

import android.content.Context;

import cc.brilavel.customerdata.Constants;
import cc.brilavel.customerdata.sync.SyncManager;
import cc.brilavel.mangosteen.Mangosteen;
import cc.brilavel.silvertape.Run;
import cc.brilavel.silvertape.S;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

/**
 * Gets the push-registration id once, caches it under Constants.Cache.GCM_ID and hands it to
 * SyncManager for the server.
 */
public class GcmRegistrar {

    /**
     * Does nothing when an id is already cached. The id is fetched on a background thread, since
     * the client makes a network call; a failure is printed and retried on the next call.
     */
    public static void register(final Context context) {
        if (new S(getCachedRegistrationId()).isNotEmpty()) {
            return;
        }

        Run.inBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // getToken blocks on the network and must stay off the main thread.
                    String registrationId = InstanceID.getInstance(context)
                            .getToken(Constants.GCM_SENDER_ID, GoogleCloudMessaging.INSTANCE_ID_SCOPE);

                    // The id is cached before the push, so a failed push still keeps it and later
                    // calls return early. GhostService pushes it again while GCM_ID_SYNCED is
                    // false.
                    Mangosteen.put(Constants.Cache.GCM_ID, registrationId);

                    SyncManager.pushGCMId();
                } catch (Exception e) {
                    // A failure in getToken leaves nothing cached, so the next register() tries
                    // again.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Empty when no id has been cached yet.
     */
    public static String getCachedRegistrationId() {
        return Mangosteen.get(Constants.Cache.GCM_ID, "");
    }
}
