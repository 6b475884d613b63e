/*
 * Lists the current vehicle's inspections as one InspectionEntry row per inspection, under a fixed
 * title. A calendar action button opens the schedule-request dialog.
 */
package cc.brilavel.customer.pages;

import android.content.Context;
import android.view.View;

import cc.brilavel.customer.Brilavel;
import cc.brilavel.customer.DialogManager;
import cc.brilavel.customer.adapters.HeadedListAdapter;
import cc.brilavel.customer.controllers.HeadedController;
import cc.brilavel.customer.helpers.ResHelper;
import cc.brilavel.customer.views.entries.InspectionEntry;
import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.custom.Inspection;
import cc.brilavel.meufiatbrasil.R;

import com.google.common.base.Function;
import com.google.common.collect.Collections2;

import java.util.Collection;
import java.util.List;

public class InspectionListPage extends HeadedPage {

    public InspectionListPage(HeadedController inspectionsController) {
        super(inspectionsController);
    }

    @Override
    public Collection<HeadedListAdapter.ViewRenderer> getDefaultList() {

        List<Inspection> inspections = AppData.uow().inspections().getByVehicle();

        // Read once and captured, so all rows inflated from this list later use this context.
        final Context context = Brilavel.getCurrentContext();

        // Collections2.transform returns a lazy view over the list. A new renderer is built for
        // each inspection every time the collection is iterated, so renderers from two iterations
        // are different objects.
        return Collections2.transform(inspections, new Function<Inspection, HeadedListAdapter.ViewRenderer>() {
            @Override
            public HeadedListAdapter.ViewRenderer apply(final Inspection inspection) {

                return new HeadedListAdapter.ViewRenderer() {
                    @Override
                    public Comparable getItem() {
                        // The inspection itself is returned as the Comparable item, so the
                        // Inspection model must implement Comparable for this to compile.
                        return inspection;
                    }

                    @Override
                    public View inflate() {
                        return new InspectionEntry(context);
                    }

                };

            }

        });

    }

    @Override
    public PageActionButton getActionButton() {

        // A new button and a new listener are built on every call.
        return PageActionButton.newBuilder()
                .icon(ResHelper.getString(R.string.icon_calendar))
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
        return "Revisões";
    }

}
