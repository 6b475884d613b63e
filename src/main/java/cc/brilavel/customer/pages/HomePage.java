/*
 * Builds the home page for the current vehicle as a list of cards: one card per pending odometer
 * or inspection issue, then fixed calibration, water-check and oil-check cards. The page registers
 * with EventHub at construction and then keeps the list current. It adds a card when a pending
 * issue for this vehicle arrives, and removes one when an odometer reading or an inspection-linked
 * schedule request is recorded. Each card is identified by a CardInfo of vehicle id, card type and
 * time, and removal relies on renderers whose equals compares those CardInfo items.
 */
package cc.brilavel.customer.pages;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import cc.brilavel.customer.Brilavel;
import cc.brilavel.customer.adapters.HeadedListAdapter;
import cc.brilavel.customer.controllers.HeadedController;
import cc.brilavel.customer.views.cards.CalibrationCard;
import cc.brilavel.customer.views.cards.CardInfo;
import cc.brilavel.customer.views.cards.InspectionCard;
import cc.brilavel.customer.views.cards.OdometerCard;
import cc.brilavel.customer.views.cards.OilCheckCard;
import cc.brilavel.customer.views.cards.WaterCheckCard;
import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.enumerators.PendingIssueType;
import cc.brilavel.customerdata.events.Event;
import cc.brilavel.customerdata.events.EventHub;
import cc.brilavel.customerdata.events.added.OdometerAddedEvent;
import cc.brilavel.customerdata.events.added.PendingIssueAddedEvent;
import cc.brilavel.customerdata.events.added.ScheduleRequestAddedEvent;
import cc.brilavel.customerdata.models.custom.Inspection;
import cc.brilavel.customerdata.models.custom.PendingIssue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class HomePage extends HeadedPage {

    public HomePage(HeadedController controller) {
        super(controller);
        // Registering in the constructor means each HomePage instance receives events from the
        // moment it is built.
        EventHub.registerListener(this);
    }

    @Override
    public String getInitialTitle() {
        return "Principal";
    }

    @Override
    public Collection<HeadedListAdapter.ViewRenderer> getDefaultList() {

        final Context context = Brilavel.getCurrentContext();
        List<HeadedListAdapter.ViewRenderer> items = new ArrayList<HeadedListAdapter.ViewRenderer>();

        final UUID vehicleId = AppData.getVehicle().getId();
        List<PendingIssue> issues = AppData.uow().pendingIssues().getByVehicle();

        // One timestamp is shared by every card built in this call, so all CardInfo items from a
        // single load carry the same UTC time.
        final DateTime now = DateTime.now(DateTimeZone.UTC);

        for(PendingIssue issue: issues) {

            // Issue types other than ODOMETER and INSPECTION produce no card.
            switch(issue.getType()) {

                case PendingIssueType.ODOMETER:
                    items.add(getOdometerCardRenderer(context, issue.getVehicleId(), now));
                    break;
                case PendingIssueType.INSPECTION:
                    items.add(getInspectionCardRenderer(context, issue, now));

            }

        }

        // The three fixed cards are appended on every load, whatever issues exist.
        items.add(new HeadedListAdapter.ViewRenderer() {
            @Override
            public Comparable getItem() {
                return new CardInfo(vehicleId, CardInfo.Type.Calibration, now);
            }

            @Override
            public View inflate() {
                return new CalibrationCard(context);
            }
        });

        items.add(new HeadedListAdapter.ViewRenderer() {
            @Override
            public Comparable getItem() {
                return new CardInfo(vehicleId, CardInfo.Type.WaterCheck, now);
            }

            @Override
            public View inflate() {
                return new WaterCheckCard(context);
            }
        });

        items.add(new HeadedListAdapter.ViewRenderer() {
            @Override
            public Comparable getItem() {
                return new CardInfo(vehicleId, CardInfo.Type.OilCheck, now);
            }

            @Override
            public View inflate() {
                return new OilCheckCard(context);
            }
        });

        return items;

    }

    @NonNull
    private HeadedListAdapter.ViewRenderer getOdometerCardRenderer(final Context context, final UUID vehicleId, final DateTime issued) {
        return new HeadedListAdapter.ViewRenderer() {

            // Equality is defined by the CardInfo each renderer produces, so a freshly built
            // renderer can stand for one already in the list when removeItem is called. The cast
            // assumes obj is a ViewRenderer.
            @Override
            public boolean equals(Object obj) {
                return getItem().equals(((HeadedListAdapter.ViewRenderer)obj).getItem());
            }

            @Override
            public Comparable getItem() {
                return new CardInfo(vehicleId, CardInfo.Type.Odometer, issued);
            }

            @Override
            public View inflate() {
                return new OdometerCard(context);
            }
        };
    }

    @NonNull
    private HeadedListAdapter.ViewRenderer getInspectionCardRenderer(final Context context,final PendingIssue issue, final DateTime dateIssued) {
        return new HeadedListAdapter.ViewRenderer() {
            @Override
            public boolean equals(Object obj) {
                return getItem().equals(((HeadedListAdapter.ViewRenderer)obj).getItem());
            }

            @Override
            public Comparable getItem() {
                // A new CardInfo is built on each call from the vehicle id, the type and the time
                // only; the issue id does not enter it.
                return new CardInfo(issue.getVehicleId(), CardInfo.Type.Inspection, dateIssued);
            }

            @Override
            public View inflate() {

                InspectionCard inspectionCard = new InspectionCard(context);
                // Inspections are stored under the pending issue's id followed by the vehicle id,
                // both as UUID strings, so the key is 36 + 36 = 72 characters long.
                String inspectionKey = issue.getId().toString() + issue.getVehicleId().toString();
                Inspection inspection = AppData.uow().inspections().getById(inspectionKey);

                // When nothing is stored under that key, the card is still returned, just without
                // inspection data.
                if(inspection!=null) {
                    inspectionCard.setInspection(inspection);
                }

                return inspectionCard;
            }

        };
    }

    @Override
    public PageActionButton getActionButton() {
        return null;
    }

    @Event
    public void onEventMainThread(PendingIssueAddedEvent pendingIssueAddedEvent){

        final PendingIssue issue = pendingIssueAddedEvent.getObject();

        // Issues for other vehicles are ignored. A matching issue reaches the list only if an
        // adapter is attached.
        if(issue.getVehicleId().equals(AppData.getVehicle().getId())) {

            // The card's time is the moment the event is handled, not when the issue was created.
            final DateTime now = DateTime.now(DateTimeZone.UTC);

            final Context context = Brilavel.getCurrentContext();

            switch(issue.getType()) {

                case PendingIssueType.ODOMETER:
                    addItem(getOdometerCardRenderer(context, issue.getVehicleId(), now));
                    break;
                case PendingIssueType.INSPECTION:
                    addItem(getInspectionCardRenderer(context, issue, now));

            }

        }

    }

    @Event
    public void onEventMainThread(ScheduleRequestAddedEvent scheduleRequestAddedEvent){

        final UUID eVehicleId = scheduleRequestAddedEvent.getObject().getVehicleId();

        // A request without an inspection id, or one for another vehicle, leaves the list
        // unchanged.
        if(scheduleRequestAddedEvent.getObject().getInspectionId()!=null && eVehicleId.equals(AppData.getVehicle().getId())) {

            // This PendingIssue only carries ids. Its inspection id feeds only the lookup in
            // inflate. The CardInfo compared on removal comes from the vehicle id, the inspection
            // type and a new timestamp, so whether it matches an existing card depends on how
            // CardInfo equality treats the time.
            PendingIssue issue = new PendingIssue();

            issue.setId(scheduleRequestAddedEvent.getObject().getInspectionId());
            issue.setVehicleId(eVehicleId);

            removeItem(getInspectionCardRenderer(Brilavel.getCurrentContext(), issue, DateTime.now(DateTimeZone.UTC)));

        }

    }

    @Event
    public void onEventMainThread(OdometerAddedEvent odometerAddedEvent){

        if(odometerAddedEvent.getObject().getVehicleId().equals(AppData.getVehicle().getId())) {

            // Same matching rule as for inspections: the probe renderer's CardInfo holds this
            // vehicle id, the odometer type and the current time.
            HeadedListAdapter.ViewRenderer card = getOdometerCardRenderer(Brilavel.getCurrentContext(), odometerAddedEvent.getObject().getVehicleId(), DateTime.now(DateTimeZone.UTC));

            removeItem(card);

        }

    }

}
