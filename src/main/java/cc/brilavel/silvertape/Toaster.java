/*
 * Shows Android toasts through a Context that init stores once and that must be set before any
 * show call. The Duration enum maps to Toast's short and long lengths, and the int overload
 * resolves a string resource id.
 */
package cc.brilavel.silvertape;

import android.content.Context;
import android.widget.Toast;

public class Toaster {
    public enum Duration {
        SHORT(Toast.LENGTH_SHORT),
        LONG(Toast.LENGTH_LONG);

        private final int value;

        Duration(int value) {
            this.value = value;
        }
    }

    /**
     * Used by every show call; it stays null until init runs.
     */
    private static Context context = null;

    public static void init(Context context) {
        Toaster.context = context;
    }

    public static void show(String message, Duration duration) {
        Toast.makeText(context, message, duration.value).show();
    }

    /**
     * Looks up the text as a string resource and shows it with the short duration.
     */
    public static void show(int message) {
        show(context.getResources().getString(message), Duration.SHORT);
    }

    public static void show(String message) {
        show(message, Duration.SHORT);
    }
}
