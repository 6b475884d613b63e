/*
 * Opens a destination class on the main thread. Subclasses of HeadedController are shown inside
 * HeadedActivity: the running activity swaps its controller in place when it can, and otherwise a
 * new HeadedActivity is started with the controller's simple name in the "controller" extra. Any
 * other class is started directly as an activity. Every path uses Brilavel's current context.
 */
package cc.brilavel.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cc.brilavel.customer.activities.HeadedActivity;
import cc.brilavel.customer.controllers.ControllerMap;
import cc.brilavel.customer.controllers.HeadedController;
import cc.brilavel.silvertape.Run;

public class Router {
    public static void goTo(String route) {

    }

    /**
     * Gives an empty Bundle, so the two-argument overload can always add the controller extra.
     */
    public static void goTo(Class<?> destination) {
        goTo(destination, new Bundle());
    }

    public static void goTo(final Class<?> destination, final Bundle bundle) {
        Run.onMainThread(new Runnable() {
            @Override
            public void run() {
                if(HeadedController.class.isAssignableFrom(destination)) {
                    try {
                        if(Brilavel.getCurrentContext() instanceof HeadedActivity) {
                            HeadedActivity currentContext = (HeadedActivity) Brilavel.getCurrentContext();
                            // Looked up by simple name, the same key that is placed in the
                            // "controller" extra for a new HeadedActivity.
                            HeadedController controller = ControllerMap.getControllerByName(destination.getSimpleName());

                            // When the pager's first fragment has no view yet, the controller
                            // cannot be swapped in place, so a fresh HeadedActivity is started
                            // with the controller named in the extras.
                            if(currentContext.getPagerAdapter().getHeadedFragment(0).getView() == null) {
                                bundle.putString("controller", destination.getSimpleName());

                                Context context = Brilavel.getCurrentContext();
                                Intent intent = new Intent(context, HeadedActivity.class);
                                intent.putExtras(bundle);

                                context.startActivity(intent);
                            } else if(!currentContext.getController().equals(controller)) {
                                currentContext.setController(controller);
                            }
                        } else {
                            bundle.putString("controller", destination.getSimpleName());

                            Context context = Brilavel.getCurrentContext();
                            Intent intent = new Intent(context, HeadedActivity.class);

                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Non-controller destinations go straight into the intent, so the bundle
                    // reaches them as plain extras.
                    Context context = Brilavel.getCurrentContext();
                    Intent intent = new Intent(context, destination);

                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
    }
}
