/*
 * Stand-in for the Google Cloud Messaging client's GoogleCloudMessaging, which no package registry
 * reachable here serves at any version. Only the scope constant the app passes to
 * InstanceID.getToken exists; the stand-in InstanceID beside it makes a random registration id
 * once per process.
 */
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {

    public static final String INSTANCE_ID_SCOPE = "GCM";
}
