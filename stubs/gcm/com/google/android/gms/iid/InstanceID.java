/*
 * Stand-in for the Google Cloud Messaging client's InstanceID, which no package registry reachable
 * here serves at any version. Only the members the app calls exist. Instead of asking Google's
 * servers, getToken makes a random registration id once and returns it on every later call in
 * this process, so the app can cache it and send it to its server as it would a real one.
 */
package com.google.android.gms.iid;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {

    private static InstanceID instance;
    private String token;

    public static synchronized InstanceID getInstance(Context context) {
        if (instance == null) {
            instance = new InstanceID();
        }
        return instance;
    }

    /**
     * Throws no IOException here; declared as the real client declares it.
     */
    public synchronized String getToken(String authorizedEntity, String scope) throws IOException {
        // Both arguments are ignored, unlike the real client's per-sender, per-scope tokens.
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        return token;
    }
}
