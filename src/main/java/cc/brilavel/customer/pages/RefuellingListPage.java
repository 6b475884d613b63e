/*
 * Lists the current vehicle's refuellings as RefuellingEntry rows under a fixed title, with an add
 * button that opens the refuelling dialog. The page registers with EventHub when built and appends
 * a row for each refuelling-added event it receives.
 */
package cc.brilavel.customer.pages;

import android.content.Context;
import android.view.View;

import cc.brilavel.customer.Brilavel;
import cc.brilavel.customer.DialogManager;
import cc.brilavel.customer.adapters.HeadedListAdapter;
import cc.brilavel.customer.controllers.HeadedController;
import cc.brilavel.customer.views.entries.RefuellingEntry;
import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.events.EventHub;
import cc.brilavel.customerdata.events.added.RefuellingAddedEvent;
import cc.brilavel.customerdata.models.custom.Refuelling;
import cc.brilavel.meufiatbrasil.R;

import com.google.common.base.Function;
import com.google.common.collect.Collections2;

import java.util.Collection;
import java.util.List;

public class RefuellingListPage extends HeadedPage {

    public RefuellingListPage(HeadedController refuellingsController) {
        super(refuellingsController);
        EventHub.registerListener(this);
    }

    @Override
    public String getInitialTitle() {
        return "Abastecimentos";
    }

    @Override
    public Collection<HeadedListAdapter.ViewRenderer> getDefaultList() {

        List<Refuelling> refuellingList = AppData.uow().refuellings().getByVehicle();

        // Captured once and used by every row inflated from the default list.
        final Context context = Brilavel.getCurrentContext();

        // This is a lazy Guava view, so each iteration rebuilds the renderers from the list
        // fetched here. Data added later appears only through the event handler.
        return Collections2.transform(refuellingList, new Function<Refuelling, HeadedListAdapter.ViewRenderer>() {
            @Override
            public HeadedListAdapter.ViewRenderer apply(final Refuelling refuelling) {

                return new HeadedListAdapter.ViewRenderer() {
                    @Override
                    public Comparable getItem() {
                        return refuelling;
                    }

                    @Override
                    public View inflate() {
                        return new RefuellingEntry(context);
                    }

                };

            }

        });

    }

    @Override
    public PageActionButton getActionButton() {
        
        return PageActionButton.newBuilder()
                .icon(Brilavel.getCurrentContext().getString(R.string.icon_add))
                .action(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogManager.showRefuellingDialog();
                    }
                })
                .build();

    }

    /**
     * Each refuelling-added event adds a row built from the event's object. Nothing happens while
     * no adapter is attached, and the row's context is fetched at inflate time.
     */
    public void onEventMainThread(final RefuellingAddedEvent event){

        addItem(new HeadedListAdapter.ViewRenderer() {
            @Override
            public Comparable getItem() {
                return event.getObject();
            }

            @Override
            public View inflate() {
                return new RefuellingEntry(Brilavel.getCurrentContext());
            }
        });

    }

}
