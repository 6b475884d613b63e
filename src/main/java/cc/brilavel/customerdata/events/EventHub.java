/*
 * Static wrappers over the default EventBus instance. A failed or repeated registration is
 * swallowed silently, but unregistering lets its exceptions through.
 */
package cc.brilavel.customerdata.events;

import de.greenrobot.event.EventBus;

public class EventHub {

    public static void postEvent(Object event) {

        EventBus.getDefault().post(event);

    }

    public static void registerListener(Object obj) {
        try {
            EventBus.getDefault().register(obj);
        } catch (Exception ignored) {
        }
    }

    public static void unregisterListener(Object obj) {
        EventBus.getDefault().unregister(obj);
    }

}
