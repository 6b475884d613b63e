/*
 * Base card for a periodic vehicle check: subclasses supply the title, icon, colour, routine type
 * and dialog layout, and this class loads, shows and records logs of that type. On init it fetches
 * the latest log for the current vehicle, renders the last and next dates, and registers with
 * EventHub. Tapping opens a confirmation dialog, and confirming inserts a new log on a background
 * thread, then re-renders on the main thread. A log added elsewhere replaces the shown one only
 * when it has the same type and is newer.
 */
package cc.brilavel.customer.views.cards;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.internal.view.ContextThemeWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.brilavel.customer.views.basic.CustomRelativeLayout;
import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.events.Event;
import cc.brilavel.customerdata.events.EventHub;
import cc.brilavel.customerdata.events.added.RoutineLogAddedEvent;
import cc.brilavel.customerdata.models.custom.RoutineLog;
import cc.brilavel.meufiatbrasil.R;
import cc.brilavel.silvertape.Run;
import cc.brilavel.silvertape.views.Viewer;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.ocpsoft.prettytime.PrettyTime;

public abstract class RoutineCard extends CustomRelativeLayout {

    RelativeLayout card;
    TextView iconView;
    TextView titleView;
    TextView lastDateView;
    TextView nextDateView;

    /**
     * Most recent known log of this type, or null when none has been recorded. render reads it,
     * and each update replaces it before re-rendering.
     */
    RoutineLog latest;

    public RoutineCard(Context context) {
        super(context);
    }

    public RoutineCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    abstract String getTitle();

    abstract int getIcon();

    abstract int getIconBackground();

    abstract int getType();

    abstract int getDialogLayout();

    @Override
    public void injectViews() {
        card = Viewer.findView(this, R.id.cardContent);
        iconView = Viewer.findView(this, R.id.icon);
        titleView = Viewer.findView(this, R.id.title);
        lastDateView = Viewer.findView(this, R.id.lastDate);
        nextDateView = Viewer.findView(this, R.id.nextDate);
    }

    @Override
    public void setupEvents() {
        card.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showRoutineDialog();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.component__card__routine_log;
    }

    @Override
    protected void setupUi() {
        iconView.setBackgroundResource(getIconBackground());
        iconView.setText(getIcon());
        titleView.setText(getTitle());
    }

    @Override
    protected void init() {
        super.init();

        // Loading must come before render, which reads latest. Registration comes last, so events
        // arrive only after the views are filled.
        loadLatestRoutine();
        render();

        EventHub.registerListener(this);
    }

    private void loadLatestRoutine() {
        latest = AppData.uow().routineLogs().getLatest(getType(), AppData.getVehicle().getId());
    }

    void render() {
        // The colour is reset first because an earlier pending state may have turned it red.
        nextDateView.setTextColor(getResources().getColor(R.color.black70));

        if (latest == null) {
            lastDateView.setText("não registrada");
            nextDateView.setText("pendente");
            nextDateView.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
        } else {
            lastDateView.setText(new PrettyTime().format(latest.getDateCreated().toDate()));
            DateTime nextDate = latest.getNextDueDate();

            // isAfter is strict, so a due date equal to now counts as pending and shows in red.
            // Only a future date is shown as relative time.
            if (nextDate.isAfter(DateTime.now(DateTimeZone.UTC).toInstant())) {
                nextDateView.setText(new PrettyTime().format(nextDate.toDate()));
            } else {
                nextDateView.setText("pendente");
                nextDateView.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
            }
        }
    }

    void showRoutineDialog() {
        // Wrapping the context in Theme_Dialog themes the dialog, and its body is the subclass's
        // layout.
        new AlertDialog.Builder(new ContextThemeWrapper(getContext(), android.R.style.Theme_Dialog))
                .setTitle(getTitle())
                .setView(getDialogLayout())
                .setPositiveButton("Verifiquei", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveRoutine();
                        dialog.cancel();
                    }
                })
                .setNegativeButton("Cancelar", null)
                .show();
    }

    void saveRoutine() {
        Run.inBackground(new Runnable() {
            @Override
            public void run() {
                final RoutineLog routine = new RoutineLog();
                routine.autoFill();
                routine.setRoutineTypeId(getType());
                // The insert runs off the main thread. Only the view update is posted back,
                // because views must be changed on the main thread.
                AppData.uow().routineLogs().insertOrUpdate(routine);

                Run.onMainThread(new Runnable() {
                    @Override
                    public void run() {
                        latest = routine;
                        render();
                    }
                });
            }
        });
    }

    @Event
    public void onEventMainThread(RoutineLogAddedEvent event) {
        RoutineLog routineAdded = event.getObject();
        boolean sameType = routineAdded.getRoutineTypeId() == getType();
        // The strict isAfter means a log created at the same time as the shown one is ignored.
        boolean newer = latest == null || routineAdded.getDateCreated().isAfter(latest.getDateCreated());

        if (sameType && newer) {
            latest = routineAdded;
            render();
        }
    }
}
