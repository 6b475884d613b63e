/*
 * Finds a view by id, cast to the type the caller expects; a wrong type throws ClassCastException
 * at the call site.
 */
package cc.brilavel.silvertape.views;

import android.app.Activity;
import android.support.annotation.IdRes;
import android.view.View;

public class Viewer {
    public static <T> T findView(View parent, @IdRes int childId) {
        return (T) parent.findViewById(childId);
    }
    public static <T> T findView(Activity parent, @IdRes int childId) {
        return (T) parent.findViewById(childId);
    }
}
