/*
 * Renders one schedule row and keeps it live. bind moves the observer registration from the
 * previously shown schedule to the new one. render then fills every view from the current
 * schedule. Each model notification calls render again with no filtering. The relative date is
 * computed against the clock at render time, so it advances only on a bind or a notification.
 */
package cc.brilavel.customer.views.entries;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cc.brilavel.customer.Router;
import cc.brilavel.customer.activities.ScheduleChatActivity;
import cc.brilavel.customer.views.EntryView;
import cc.brilavel.customer.views.basic.CustomLinearLayout;
import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.ModelObserver;
import cc.brilavel.customerdata.models.custom.Branch;
import cc.brilavel.customerdata.models.custom.Schedule;
import cc.brilavel.meufiatbrasil.R;
import cc.brilavel.silvertape.views.Viewer;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * List row for a schedule: relative and formatted date, branch, consultant and a checked-in
 * marker. A tap opens its chat.
 */
public class ScheduleEntry extends CustomLinearLayout implements EntryView, ModelObserver {
    TextView prettyDateScheduled;
    TextView dateScheduled;
    TextView branchName;
    TextView consultantName;
    TextView checkedIn;

    /**
     * Current schedule, observed between binds; it is null until the first bind.
     */
    Schedule schedule;

    public ScheduleEntry(Context context) {
        super(context);
    }

    public ScheduleEntry(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void setupUi() {

    }

    @Override
    protected int getLayout() {
        return R.layout.component__entry__schedule;
    }

    @Override
    protected void injectViews() {
        prettyDateScheduled = Viewer.findView(this, R.id.prettyDateScheduled);
        dateScheduled = Viewer.findView(this, R.id.dateScheduled);
        consultantName = Viewer.findView(this, R.id.consultantName);
        branchName = Viewer.findView(this, R.id.branchName);
        checkedIn = Viewer.findView(this, R.id.checkedIn);
    }

    @Override
    protected void setupEvents() {
        setOnClickListener(new View.OnClickListener() {
            // Reads the schedule at tap time, so it follows the latest bind.
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("chatId", schedule.getChatId());
                Router.goTo(ScheduleChatActivity.class, bundle);
            }
        });
    }

    @Override
    public void bind(Object item) {
        // Stops watching the old schedule, so a recycled row does not re-render for it.
        if(schedule != null) {
            schedule.deleteObserver(this);
        }

        schedule = (Schedule) item;

        schedule.addObserver(this);

        render();
    }

    private void render() {
        final Branch branch = AppData.uow().branches().getById(schedule.getBranchId());

        branch.getTimeZone();
        // Compares the scheduled instant with now at day resolution, giving phrases such as Today,
        // Tomorrow or In 3 days in the device language. Both values are epoch millis, so the UTC
        // conversion does not change the numbers.
        final String prettyTime = DateUtils.getRelativeTimeSpanString(schedule.getDateScheduled()
                        .withZone(DateTimeZone.UTC).getMillis(),
                DateTime.now(DateTimeZone.UTC)
                        .getMillis(),
                DateUtils.DAY_IN_MILLIS)
                .toString();

        prettyDateScheduled.setText(prettyTime);
        // The formatted date and both names come ready-made from the schedule rather than from the
        // branch record.
        dateScheduled.setText(schedule.getDateScheduledFormatted());
        branchName.setText(schedule.getBranchName());
        consultantName.setText(schedule.getConsultantName());
        // Boolean.TRUE.equals treats a null checked-in value as false, which hides the marker.
        checkedIn.setVisibility(Boolean.TRUE.equals(schedule.isCheckedIn()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void update(BaseModel observable, Object data) {
        // Every notification redraws all fields from the current schedule.
        render();
    }
}
