package cc.brilavel.customer.services.notification.handlers;

import android.content.Context;
import android.location.Location;

import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.custom.CustomerLocation;
import cc.brilavel.customerdata.repositories.GenericRepository;
import cc.brilavel.silvertape.Run;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;

/**
 * Reports the customer's position: one location fix, stored as a CustomerLocation, which the
 * repository then pushes to the server through SyncManager.
 */
public class PositionReportHandler {

    private final Context context;

    public PositionReportHandler(Context context) {
        this.context = context;
    }

    /**
     * Returns at once; the fix arrives later on the main thread and is stored in the background.
     */
    public void report() {
        // oneFix delivers a single update. If no fix arrives, nothing is stored.
        SmartLocation.with(context).location().oneFix().start(new OnLocationUpdatedListener() {
            @Override
            public void onLocationUpdated(final Location location) {
                Run.inBackground(new Runnable() {
                    @Override
                    public void run() {
                        CustomerLocation customerLocation = new CustomerLocation();
                        // autoFill runs first. The fix's values are written after it, so they
                        // override anything autoFill set.
                        customerLocation.autoFill();
                        customerLocation.setLatitude(location.getLatitude());
                        customerLocation.setLongitude(location.getLongitude());
                        // Accuracy arrives as a float radius in metres and is widened to Double.
                        customerLocation.setPrecision((double) location.getAccuracy());

                        // The unit of work has no repository for this class, so a generic one
                        // over it stores the location and queues it for sync.
                        new GenericRepository<CustomerLocation>(AppData.uow(), CustomerLocation.class)
                                .insertOrUpdate(customerLocation);
                    }
                });
            }
        });
    }
}
