/*
 * Shows one schedule request as a list row and lets a long press delete it. bind makes the row an
 * observer of the request and renders it, and update re-renders whenever the observed request
 * reports a change. The long-press dialog offers a single removal option, and its work runs in the
 * background. That work takes the request out of its schedule's list, saves schedules to disk, and
 * then removes the request from its own repository.
 */
package cc.brilavel.customer.views.entries;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cc.brilavel.customer.DialogManager;
import cc.brilavel.customer.views.EntryView;
import cc.brilavel.customer.views.basic.CustomLinearLayout;
import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.ModelObserver;
import cc.brilavel.customerdata.models.custom.Schedule;
import cc.brilavel.customerdata.models.custom.ScheduleRequest;
import cc.brilavel.meufiatbrasil.R;
import cc.brilavel.silvertape.Run;
import cc.brilavel.silvertape.views.Viewer;

import com.afollestad.materialdialogs.MaterialDialog;

import org.ocpsoft.prettytime.PrettyTime;

public class ScheduleRequestEntry extends CustomLinearLayout implements
        EntryView, ModelObserver {
    /**
     * Child views looked up in injectViews; render writes into all four, so they must be set
     * before render runs.
     */
    TextView dateCreated;
    TextView description;
    TextView syncIcon;
    TextView type;
    /**
     * The request currently shown, or null before the first bind; it is the only model this row
     * observes.
     */
    ScheduleRequest request;

    public ScheduleRequestEntry(Context context) {
        super(context);
    }

    public ScheduleRequestEntry(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void setupUi() {

    }

    @Override
    protected int getLayout() {
        return R.layout.component__entry__schedule_request;
    }

    @Override
    protected void injectViews() {
        dateCreated = Viewer.findView(this, R.id.dateCreated);
        type = Viewer.findView(this, R.id.type);
        description = Viewer.findView(this, R.id.description);
        syncIcon = Viewer.findView(this, R.id.syncIcon);
    }

    @Override
    protected void setupEvents() {
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CharSequence[] options = {"Remover"};
                // Captures the request bound at the moment of the long press, so a later bind of
                // this row before an option is picked still removes the request whose subject the
                // dialog shows as its title.
                final ScheduleRequest finalRequest = request;

                new MaterialDialog
                        .Builder(getContext())
                        .typeface(DialogManager.getTypeface(), DialogManager.getTypeface())
                        .title(request.getSubject())
                        .items(options)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                // The removal runs off the UI thread and does not touch the row's
                                // views.
                                Run.inBackground(new Runnable() {
                                    @Override
                                    public void run() {
                                        Schedule schedule = AppData.uow().schedules().getById(finalRequest.getScheduleId());
                                        // The request is dropped from its parent schedule's list
                                        // and schedules are written to disk before the request is
                                        // removed from its own repository.
                                        schedule.getScheduleRequest().remove(finalRequest);
                                        AppData.saveToDisk(Schedule.class);
                                        AppData.uow().scheduleRequests().remove(finalRequest);
                                    }
                                });
                            }
                        })
                        .show();
                // Returning false reports the long press to Android as not consumed.
                return false;
            }
        });
    }

    @Override
    public void bind(Object item) {
        // bind can be called again on the same row; detaching from the earlier request first keeps
        // its later changes from triggering renders here.
        if (request != null) {
            request.deleteObserver(this);
        }
        request = (ScheduleRequest) item;
        request.addObserver(this);
        render();
    }

    private void render() {
        syncIcon.setVisibility(request.isSyncPending() ? VISIBLE : GONE);
        // PrettyTime turns the creation date into relative text, such as "3 days ago", in the
        // device locale.
        dateCreated.setText(new PrettyTime().format(request.getDateCreated().toDate()));
        description.setText(request.getSubject());

        // These checks run in sequence, so if several ids are set the last match wins: periodic
        // maintenance, then inspection, then occurrence. If none is set, the type label is empty.
        type.setText("");
        // Clearing the background as well removes a color left by an earlier bind when none of the
        // ids is set now.
        type.setBackgroundResource(0);

        if (request.getOccurrenceId() != null) {
            type.setText("Ocorrência");
            type.setBackgroundResource(R.color.status_yellow);
        }

        if (request.getInspectionId() != null) {
            type.setText("Revisão");
            type.setBackgroundResource(R.color.status_blue);
        }

        if (request.getPeriodicMaintenanceId() != null) {
            type.setText("Manut. Periódica");
            type.setBackgroundResource(R.color.status_green);
        }
    }

    /**
     * Any change to the observed request, such as its sync-pending flag, re-renders the whole row.
     */
    @Override
    public void update(BaseModel observable, Object data) {
        render();
    }

}
