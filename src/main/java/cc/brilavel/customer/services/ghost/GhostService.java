package cc.brilavel.customer.services.ghost;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cc.brilavel.customerdata.Constants;
import cc.brilavel.customerdata.sync.SyncManager;
import cc.brilavel.mangosteen.Mangosteen;
import cc.brilavel.silvertape.Run;

/**
 * Background sync run at app start and when the network comes back: sends the queued boxes and,
 * until the server has it, the push-registration id, then stops itself.
 */
public class GhostService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // onStartCommand runs on the main thread, so the network pushes go to a background thread.
        Run.inBackground(new Runnable() {
            @Override
            public void run() {
                SyncManager.pushQueues();

                // The flag defaults to false, so the id is pushed on every run until something
                // records it as synced.
                if (!Mangosteen.get(Constants.Cache.GCM_ID_SYNCED, false)) {
                    SyncManager.pushGCMId();
                }

                // Called with no start id, so it stops the service even if a later start's work is
                // still running.
                stopSelf();
            }
        });

        // A killed process does not restart the service. The next trigger starts it again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
