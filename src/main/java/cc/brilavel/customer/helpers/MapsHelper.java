package cc.brilavel.customer.helpers;

import android.net.Uri;

public class MapsHelper {
    /**
     * URL of a static map image centred on the address, with a marker on it. The address is
     * URL-encoded; no API key is sent.
     */
    public static String getStaticMapUrl(String address) {
        // The address is encoded once and used for both centre and marker, so spaces or & stay
        // inside one query value.
        String encoded = Uri.encode(address);
        // Tests point the map at the stand-in server with -Dmaps.url=http://127.0.0.1:PORT/map.png
        return System.getProperty("maps.url", "https://maps.googleapis.com/maps/api/staticmap") + "?center=" + encoded
                + "&markers=" + encoded + "&zoom=16&size=640x320";
    }
}
