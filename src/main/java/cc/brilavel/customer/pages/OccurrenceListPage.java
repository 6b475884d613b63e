/*
 * Lists the current vehicle's occurrences, split by the Filter given at construction into a page
 * of ongoing (not terminated) occurrences and a page of terminated ones, each with its own title.
 * The page registers with EventHub when built. It then adds a row when a matching occurrence is
 * added, or removes one when a matching occurrence is removed, through the base class's adapter.
 * The action button opens the occurrence dialog.
 */
package cc.brilavel.customer.pages;

import android.content.Context;
import android.view.View;

import cc.brilavel.customer.Brilavel;
import cc.brilavel.customer.DialogManager;
import cc.brilavel.customer.adapters.HeadedListAdapter;
import cc.brilavel.customer.controllers.HeadedController;
import cc.brilavel.customer.helpers.ResHelper;
import cc.brilavel.customer.views.entries.OccurrenceEntry;
import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.events.EventHub;
import cc.brilavel.customerdata.events.added.OccurrenceAddedEvent;
import cc.brilavel.customerdata.events.removed.OccurrenceRemovedEvent;
import cc.brilavel.customerdata.models.custom.Occurrence;
import cc.brilavel.meufiatbrasil.R;

import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;

import java.util.Collection;
import java.util.List;

public class OccurrenceListPage extends HeadedPage {

    public enum Filter {
        ONGOING, TERMINATED
    }

    /**
     * Fixed for the page's life; it picks the title, the default rows and which events change the
     * list.
     */
    private final Filter filter;

    public OccurrenceListPage(HeadedController occurrenceController, Filter filter) {
        super(occurrenceController);
        this.filter = filter;
        EventHub.registerListener(this);
    }

    @Override
    public Collection<HeadedListAdapter.ViewRenderer> getDefaultList() {

        final Context context = Brilavel.getCurrentContext();

        List<Occurrence> occurrences = AppData.uow().occurrences().getByVehicle();

        // Collections2.filter gives a live view, so the predicate runs again on each iteration,
        // always against the list fetched here.
        Collection<Occurrence> filtered = Collections2.filter(occurrences, new Predicate<Occurrence>() {

            @Override
            public boolean apply(Occurrence input) {
                // TERMINATED keeps terminated occurrences and ONGOING keeps the rest; for example,
                // an occurrence whose isTerminated() is true shows only on a TERMINATED page.
                return filter == Filter.TERMINATED ? input.isTerminated() : !input.isTerminated();
            }

        });

        return Collections2.transform(filtered, new Function<Occurrence, HeadedListAdapter.ViewRenderer>() {
            @Override
            public HeadedListAdapter.ViewRenderer apply(final Occurrence input) {
                return new HeadedListAdapter.ViewRenderer() {
                    @Override
                    public Comparable getItem() {
                        return input;
                    }

                    @Override
                    public View inflate() {
                        return new OccurrenceEntry(context);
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
                        DialogManager.showOccurrenceDialog();
                    }
                })
                .build();

    }

    @Override
    public String getInitialTitle() {
        return filter == Filter.ONGOING? "Em andamento": "Finalizados";
    }

    public synchronized void onEventMainThread(final OccurrenceAddedEvent event) {

        // A match needs the two sides to differ. On an ONGOING page the right side is true, so a
        // terminated occurrence gives true != true and fails, while an open one gives false !=
        // true and passes. The vehicle id must also equal the current vehicle's id.
        if(event.getObject().isTerminated()!=(filter == Filter.ONGOING) && event.getObject().getVehicleId().equals(AppData.getVehicle().getId())) {

            addItem(new HeadedListAdapter.ViewRenderer() {
                @Override
                public Comparable getItem() {
                    return event.getObject();
                }

                @Override
                public View inflate() {
                    // The context is fetched when the row is inflated, not when the event arrived.
                    return new OccurrenceEntry(Brilavel.getCurrentContext());
                }
            });

        }

    }

    public void onEventMainThread(final OccurrenceRemovedEvent event) {

        // Removal checks only the terminated flag against the filter, using the same
        // differ-means-match rule as additions.
        if(event.getObject().isTerminated()!=(filter == Filter.ONGOING)) {

            removeItem(new HeadedListAdapter.ViewRenderer() {

                // This probe equals any renderer whose item equals the removed occurrence, which
                // lets removeItem find the original row without holding a reference to it.
                @Override
                public boolean equals(Object obj) {
                    return getItem().equals(((HeadedListAdapter.ViewRenderer)obj).getItem());
                }

                @Override
                public Comparable getItem() {
                    return event.getObject();
                }

                @Override
                public View inflate() {
                    // This renderer acts only as a key for removal and supplies no view.
                    return null;
                }

            });

        }

    }

}
