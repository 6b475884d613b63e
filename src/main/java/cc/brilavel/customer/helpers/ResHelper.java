/*
 * Looks up resources through the application instance, so callers need no Context.
 */
package cc.brilavel.customer.helpers;

import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.StringRes;

import cc.brilavel.customer.Brilavel;

public class ResHelper {
    public static String getString(@StringRes int resource) {
        return Brilavel.getInstance().getString(resource);
    }

    public static int getColor(@ColorRes int colorRes) {
        return Brilavel.getInstance().getResources().getColor(colorRes);
    }

    /**
     * Returns whole pixels, because getDimensionPixelSize rounds and keeps any non-zero size at
     * least one pixel.
     */
    public static int getDimension(@DimenRes int dimenRes) {
        return Brilavel.getInstance().getResources().getDimensionPixelSize(dimenRes);
    }
}
