/*
 * Measures the display size and status bar height once, then keeps them in static fields that
 * serve every later caller.
 */
package cc.brilavel.customer.helpers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Window;

import cc.brilavel.customer.Brilavel;

public class WindowHelper {
    private static Point size;

    /**
     * The context must be an Activity, or the cast throws; the size from the first call is
     * returned even if a later context differs.
     */
    public static Point getWindowSize(Context context) {
        if(size != null)
            return size;

        Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
        WindowHelper.size = new Point();
        display.getSize(WindowHelper.size);

        return size;
    }

    private static int statusBarHeight = -1;

    public static int getStatusBarHeight() {
        if (statusBarHeight > -1) {
            return statusBarHeight;
        }

        Rect rectangle = new Rect();
        Window window = (Activity.class.cast(Brilavel.getCurrentContext()).getWindow());
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);

        // The top of the visible frame lies just below the status bar, so it equals the bar's
        // height.
        statusBarHeight = rectangle.top;

        return statusBarHeight;
    }
}
