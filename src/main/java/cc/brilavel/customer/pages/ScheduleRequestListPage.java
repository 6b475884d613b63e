/*
 * Builds the page's rows from the unit of work and keeps them current from events. getDefaultList
 * fetches the vehicle's requests, keeps those that pass isWaiting, and maps each one to a renderer
 * whose item is the request and whose view is a ScheduleRequestEntry. Add events go through the
 * same vehicle and waiting checks before addItem. Remove events build a throwaway renderer that
 * matches the stored row by its request.
 */
package cc.brilavel.customer.pages;

import android.content.Context;
import android.view.View;

import cc.brilavel.customer.Brilavel;
import cc.brilavel.customer.DialogManager;
import cc.brilavel.customer.adapters.HeadedListAdapter;
import cc.brilavel.customer.controllers.HeadedController;
import cc.brilavel.customer.helpers.ResHelper;
import cc.brilavel.customer.views.entries.ScheduleRequestEntry;
import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.events.EventHub;
import cc.brilavel.customerdata.events.added.ScheduleRequestAddedEvent;
import cc.brilavel.customerdata.events.removed.ScheduleRequestRemovedEvent;
import cc.brilavel.customerdata.models.custom.Schedule;
import cc.brilavel.customerdata.models.custom.ScheduleRequest;
import cc.brilavel.meufiatbrasil.R;

import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;

import java.util.Collection;
import java.util.List;

/**
 * Lists the current vehicle's schedule requests still waiting for a date: those whose schedule is
 * missing or not yet dated, the same rule the request dialog uses. Follows add and remove events.
 */
public class ScheduleRequestListPage extends HeadedPage {

    public ScheduleRequestListPage(HeadedController controller) {
        super(controller);
        // Registering in the constructor means the handlers below can fire from the moment the
        // page exists.
        EventHub.registerListener(this);
    }

    @Override
    public Collection<HeadedListAdapter.ViewRenderer> getDefaultList() {

        List<ScheduleRequest> requests = AppData.uow().scheduleRequests().getByVehicle();

        // Guava's filter and transform return live views, not copies. The predicate, with its
        // schedule lookup, and the renderer factory run again each time the result is iterated,
        // and each pass gives new renderer objects.
        Collection<ScheduleRequest> waiting = Collections2.filter(requests, new Predicate<ScheduleRequest>() {
            @Override
            public boolean apply(ScheduleRequest input) {
                return isWaiting(input);
            }
        });

        // The context is read once here and shared by every renderer made from this list.
        final Context context = Brilavel.getCurrentContext();

        return Collections2.transform(waiting, new Function<ScheduleRequest, HeadedListAdapter.ViewRenderer>() {
            @Override
            public HeadedListAdapter.ViewRenderer apply(ScheduleRequest input) {
                return getRenderer(context, input);
            }
        });

    }

    private static boolean isWaiting(ScheduleRequest request) {
        // One repository lookup per call. getDefaultList and the add handler both rely on it, so
        // it runs once per request on each iteration of the filtered view.
        Schedule schedule = AppData.uow().schedules().getById(request.getScheduleId());
        return schedule == null || schedule.getDateScheduled() == null;
    }

    private HeadedListAdapter.ViewRenderer getRenderer(final Context context, final ScheduleRequest request) {
        return new HeadedListAdapter.ViewRenderer() {
            @Override
            public Comparable getItem() {
                return request;
            }

            @Override
            public View inflate() {
                return new ScheduleRequestEntry(context);
            }
        };
    }

    @Override
    public PageActionButton getActionButton() {

        return PageActionButton.newBuilder()
                .icon(ResHelper.getString(R.string.icon_add))
                .action(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogManager.showScheduleRequestDialog();
                    }
                })
                .build();

    }

    @Override
    public String getInitialTitle() {
        return "Solicitados";
    }

    /**
     * Requests of other vehicles, or already on a dated schedule, are ignored.
     */
    public void onEventMainThread(final ScheduleRequestAddedEvent event) {

        ScheduleRequest request = event.getObject();

        if (request.getVehicleId().equals(AppData.getVehicle().getId()) && isWaiting(request)) {
            // The context is fetched at event time here, unlike getDefaultList, which captures it
            // once.
            addItem(getRenderer(Brilavel.getCurrentContext(), request));
        }

    }

    public void onEventMainThread(final ScheduleRequestRemovedEvent event) {

        // The adapter's remove finds the row with List.indexOf, which calls this object's equals
        // against each stored renderer. Matching is therefore by equality of the requests, not by
        // renderer identity.
        removeItem(new HeadedListAdapter.ViewRenderer() {

            // Matches the stored renderer of the same request through its item.
            @Override
            public boolean equals(Object obj) {
                // Assumes obj is a ViewRenderer; any other type throws ClassCastException.
                return getItem().equals(((HeadedListAdapter.ViewRenderer) obj).getItem());
            }

            @Override
            public Comparable getItem() {
                return event.getObject();
            }

            @Override
            public View inflate() {
                return null;
            }

        });

    }

}
