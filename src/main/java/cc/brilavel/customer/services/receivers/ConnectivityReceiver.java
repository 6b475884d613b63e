/*
 * Starts GhostService whenever a broadcast that carries extras finds the device connected after
 * the previous such broadcast found it disconnected.
 */
package cc.brilavel.customer.services.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cc.brilavel.customer.services.ghost.GhostService;
import cc.brilavel.silvertape.Console;
import cc.brilavel.silvertape.NetworkUtilities;

public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * Static, so it is shared by every instance of this receiver and lasts for the process. It
     * starts false, so the first connected broadcast after the process starts also starts the
     * service.
     */
    private static boolean wasConnectedOnLastChange = false;

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle extras = intent.getExtras();

        if (extras != null) {
            if (NetworkUtilities.isConnected(context)) {
                Console.log("ConnectivityReceiver: device connected");

                if (!wasConnectedOnLastChange) {
                    context.startService(new Intent(context, GhostService.class));
                }

                wasConnectedOnLastChange = true;

            } else {
                wasConnectedOnLastChange = false;
            }
        }
    }
}
