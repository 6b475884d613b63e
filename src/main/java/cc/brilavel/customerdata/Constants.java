/*
 * Shared keys and fixed identifiers. Cache holds the store keys used by AppData and others, and
 * DEALER_ID is the dealer id AppData.getDealer falls back to.
 */
package cc.brilavel.customerdata;

import java.util.UUID;

public class Constants
{
    public static class Cache { public static final String VEHICLE_ID = "cache_vehicleId", TOKEN = "cache_customerToken", APP_VERSION = "cache_appVersion", DROID_VERSION = "cache_androidVersion", INSTALLATION_ID = "cache_installationId", GCM_ID = "cache_registrationId", GCM_ID_SYNCED = "GCM_Token_Synced"; }
    public static final String ANALYTICS_TRACKER_ID = "YOUR_ANALYTICS_TRACKER_ID", GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";
    public static final UUID DEALER_ID = UUID.fromString("b49d2530-4b17-4dda-a06a-016ec740463a");
}
