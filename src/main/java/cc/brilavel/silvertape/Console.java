/*
 * Static shortcuts that forward debug messages and JSON strings to the Logger library.
 */
package cc.brilavel.silvertape;

import com.orhanobut.logger.Logger;

public class Console {
    public static void log(String tag, Object... message) {
        Logger.d(tag, message);
    }

    public static void log(String s) {
        Logger.d(s);
    }

    public static void json(String s) {
        Logger.json(s);
    }
}
