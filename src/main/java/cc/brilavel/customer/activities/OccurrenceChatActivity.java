/*
 * Shows the chat for one occurrence, adding a header with the occurrence's vehicle, subject,
 * consultant and status on top of ChatActivity. renderUi looks the occurrence up by the chat id
 * and registers this screen as its observer; each model change re-renders the header on the main
 * thread, and onDestroy removes the observer again.
 */
package cc.brilavel.customer.activities;

import cc.brilavel.customer.Router;
import cc.brilavel.customer.controllers.OccurrenceController;
import cc.brilavel.customer.helpers.ResHelper;
import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.enumerators.OccurrenceStatus;
import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.ModelObserver;
import cc.brilavel.customerdata.models.custom.Occurrence;
import cc.brilavel.customerdata.models.custom.Vehicle;
import cc.brilavel.meufiatbrasil.R;
import cc.brilavel.silvertape.Run;

/**
 * Chat for a single occurrence. It observes the occurrence so the header refreshes whenever the
 * model changes.
 */
public class OccurrenceChatActivity extends ChatActivity implements ModelObserver {

    Occurrence occurrence;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the observer added in renderUi, so the occurrence stops calling back into a
        // destroyed screen.
        occurrence.deleteObserver(this);
    }

    @Override
    protected void renderUi() {
        super.renderUi();
        occurrence = AppData.uow().occurrences().getByChatId(chatId);
        occurrence.addObserver(this);
        Vehicle vehicle = AppData.uow().vehicles().getById(occurrence.getVehicleId());
        // Joins the vehicle's upper-cased short model name and its formatted plate with a spaced
        // bar.
        String subtitle = String.format("%s  |  %s", vehicle.getModel().getShortName().toUpperCase(), vehicle.getPlateFormatted());
        subtitleView.setText(subtitle);
        renderOccurrenceInfo();
    }

    private void renderOccurrenceInfo() {
        titleView.setText(occurrence.getSubject());
        // Falls back to a no-consultant label when no agent is assigned.
        consultantName.setText(occurrence.getAgent() == null ? "Sem consultor" : occurrence.getAgent().getAccount().getExhibitionName());
        // The status views stay unchanged while the occurrence still waits to sync.
        if (! occurrence.isSyncPending()) {
            OccurrenceStatus status = OccurrenceStatus.getById(occurrence.getOccurrenceStatusId());
            statusIcon.setTextColor(ResHelper.getColor(status.getColor()));
            statusIcon.setText(ResHelper.getString(R.string.icon_circle));
            statusName.setText(status.getName());
        }
    }

    @Override
    public void update(BaseModel observable, Object data) {
        // Observer calls may arrive on any thread, so rendering is posted to the main thread.
        Run.onMainThread(new Runnable() {
            @Override
            public void run() {
                renderOccurrenceInfo();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back routes to OccurrenceController instead of the default back behavior.
        Router.goTo(OccurrenceController.class);
    }
}
