/*
 * Lists the current vehicle's schedules split by date: CONFIRMED shows those dated today or later,
 * and HISTORY shows those before today. The page registers with EventHub when built. It adds rows
 * for newly added schedules that belong to the current vehicle and fall within its range. Its
 * action button opens the schedule-request dialog.
 */
package cc.brilavel.customer.pages;

import android.content.Context;
import android.view.View;

import cc.brilavel.customer.Brilavel;
import cc.brilavel.customer.DialogManager;
import cc.brilavel.customer.adapters.HeadedListAdapter;
import cc.brilavel.customer.controllers.HeadedController;
import cc.brilavel.customer.helpers.ResHelper;
import cc.brilavel.customer.views.entries.ScheduleEntry;
import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.events.EventHub;
import cc.brilavel.customerdata.events.added.ScheduleAddedEvent;
import cc.brilavel.customerdata.models.custom.Schedule;
import cc.brilavel.meufiatbrasil.R;

import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;

import java.util.Collection;
import java.util.List;

import org.joda.time.DateTime;

public class ScheduleListPage extends HeadedPage {

    public enum Filter {
        CONFIRMED, HISTORY
    }

    /**
     * Set once in the constructor; it decides the rows, the title and which added schedules are
     * accepted.
     */
    private Filter filter;

    public ScheduleListPage(HeadedController controller, Filter filter) {
        super(controller);
        this.filter = filter;
        EventHub.registerListener(this);
    }

    @Override
    public Collection<HeadedListAdapter.ViewRenderer> getDefaultList() {

        List<Schedule> allSchedules = AppData.uow().schedules().getByVehicle();

        // Computed once in the default time zone and captured by the predicate. Because the filter
        // is a lazy view, iterating the result after midnight still compares against this call's
        // midnight.
        final DateTime today = DateTime.now().withTimeAtStartOfDay();

        Collection<Schedule> schedules = Collections2.filter(allSchedules, new Predicate<Schedule>() {
            @Override
            public boolean apply(Schedule input) {
                // Schedules with no date appear in neither list. Comparing against today's
                // midnight puts today's appointments, one at 00:00 included, under CONFIRMED.
                return input.getDateScheduled() != null && (filter == Filter.CONFIRMED ? !input.getDateScheduled().isBefore(today) : input.getDateScheduled().isBefore(today));
            }
        });

        final Context context = Brilavel.getCurrentContext();

        // This is Guava's transform over the filtered view, so both the predicate and the renderer
        // creation run again on each iteration.
        return Collections2.transform(schedules, new Function<Schedule, HeadedListAdapter.ViewRenderer>() {
            @Override
            public HeadedListAdapter.ViewRenderer apply(final Schedule input) {

                return new HeadedListAdapter.ViewRenderer() {
                    @Override
                    public Comparable getItem() {
                        return input;
                    }

                    @Override
                    public View inflate() {
                        return new ScheduleEntry(context);
                    }
                };
            }

        });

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
        return filter == Filter.CONFIRMED? "Próximos": "Arquivados";
    }

    public void onEventMainThread(final ScheduleAddedEvent event){

        final Schedule schedule = event.getObject();

        if(schedule.getVehicleId().equals(AppData.getVehicle().getId())) {

            // Recomputed for each event, so the boundary is midnight of the day the event is
            // handled.
            DateTime today = DateTime.now().withTimeAtStartOfDay();

            // For CONFIRMED only dates strictly after today's midnight pass: a schedule at 10:00
            // today passes, one at exactly 00:00 today does not. For HISTORY only dates before
            // that midnight pass.
            boolean inRange = schedule.getDateScheduled()!=null && (filter == Filter.CONFIRMED? ((schedule.getDateScheduled().isAfter(today))) : schedule.getDateScheduled().isBefore(today));

            if(schedule.getDateScheduled()!=null && inRange) {

                addItem(new HeadedListAdapter.ViewRenderer() {
                    @Override
                    public Comparable getItem() {
                        return schedule;
                    }

                    @Override
                    public View inflate() {
                        // The context is fetched at inflate time rather than when the event
                        // arrived.
                        return new ScheduleEntry(Brilavel.getCurrentContext());
                    }
                });

            }

        }

    }

}
