/*
 * Renders one chat message as a bubble that looks different for the signed-in customer's own
 * messages than for everyone else's. bind picks the side by comparing the message's account id
 * with the current customer id. It then sets margins, gravity and background color, and chooses
 * whether the status icon or the author name shows. For own messages the row also tracks delivery:
 * it observes the message only while its sync is pending. Each model update re-runs
 * renderSyncStatus, which switches the clock icon to a check and drops the observer once the
 * message is synced.
 */
package cc.brilavel.customer.views.entries;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.brilavel.customer.helpers.ResHelper;
import cc.brilavel.customer.views.EntryView;
import cc.brilavel.customer.views.basic.CustomLinearLayout;
import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.ModelObserver;
import cc.brilavel.customerdata.models.custom.Message;
import cc.brilavel.meufiatbrasil.R;
import cc.brilavel.silvertape.views.Viewer;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class MessageEntry extends CustomLinearLayout implements EntryView, ModelObserver {

    TextView statusIcon;
    TextView dateCreated;
    TextView authorName;
    TextView content;
    LinearLayout messageRoot;
    CardView card;
    Message message;

    public MessageEntry(Context context) {
        super(context);
    }

    public MessageEntry(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void setupUi() {
    }

    @Override protected int getLayout() {
        return R.layout.component__entry__message;
    }

    @Override protected void injectViews() {
        messageRoot = Viewer.findView(this, R.id.messageRoot);
        dateCreated = Viewer.findView(this, R.id.dateCreated);
        statusIcon = Viewer.findView(this, R.id.statusIcon);
        authorName = Viewer.findView(this, R.id.authorName);
        content = Viewer.findView(this, R.id.content);
        card = Viewer.findView(this, R.id.card);
    }

    @Override protected void setupEvents() {
    }

    @Override
    public void bind(Object item) {
        if (item != null) {
            // A rebound row stops observing the message it showed before.
            if (message != null) {
                message.deleteObserver(this);
            }
            message = (Message) item;

            // Every visual difference below follows from this one flag, computed once per bind.
            boolean isOwn = message.getAccountId().equals(AppData.getCustomer().getId());

            final ViewGroup.MarginLayoutParams cardMarginParams = (ViewGroup.MarginLayoutParams) card.getLayoutParams();

            if(isOwn) {
                renderSyncStatus();

                // A large left and small right margin pushes own bubbles toward the right edge;
                // the other branch mirrors the values so others' bubbles sit on the left.
                cardMarginParams.setMargins(
                    ResHelper.getDimension(R.dimen.gutter250),
                    ResHelper.getDimension(R.dimen.gutter35),
                    ResHelper.getDimension(R.dimen.gutter50), 0);
            } else {
                // Only others' messages read the account, since own messages hide the author name.
                authorName.setText(message.getAccount().getExhibitionName());
                cardMarginParams.setMargins(
                        ResHelper.getDimension(R.dimen.gutter50),
                        ResHelper.getDimension(R.dimen.gutter35),
                        ResHelper.getDimension(R.dimen.gutter250), 0);
            }

            statusIcon.setVisibility(isOwn ? View.VISIBLE : View.GONE);
            authorName.setVisibility(isOwn ? View.GONE : View.VISIBLE);

            // Own messages use the message_own color; others use white from the data module's
            // resources.
            card.setCardBackgroundColor(ResHelper.getColor(isOwn ? R.color.message_own : cc.brilavel.customerdata.R.color.white));

            messageRoot.setGravity(isOwn ? Gravity.RIGHT : Gravity.LEFT);

            // The margins were changed on the existing params object, and setting it back requests
            // a new layout so the change also shows on recycled rows.
            card.setLayoutParams(cardMarginParams);

            // Runs after message is assigned because it reads that field.
            renderDateCreated();

            this.content.setText(message.getContent());
        }
    }

    private void renderDateCreated() {
        // Only this display copy takes the device zone: a message created at 17:05 UTC shows 14:05
        // on a device at UTC-3.
        final DateTime localeDate = message.getDateCreated().withZone(DateTimeZone.getDefault());
        // Compares instants, so zones do not affect the 24-hour cutoff. Recent messages show only
        // the time, older ones show the date too. "HH" is the 24-hour clock, so 14:05 renders as
        // 14:05.
        if(message.getDateCreated().isAfter(DateTime.now(DateTimeZone.UTC).minusHours(24))) {
            dateCreated.setText(localeDate.toString("HH:mm"));
        } else {
            // The pattern puts two spaces between the date and the time.
            dateCreated.setText(localeDate.toString("dd/MM/yyyy  HH:mm"));
        }
    }

    /**
     * Observer registration follows the pending state, so the row listens only while the status
     * can still change from clock to check.
     */
    private void renderSyncStatus() {
        if (message.isSyncPending()) {
            message.addObserver(this);
            statusIcon.setText(ResHelper.getString(R.string.icon_clock));
            statusIcon.setTextColor(ResHelper.getColor(cc.brilavel.customerdata.R.color.black50));
        } else {
            message.deleteObserver(this);
            statusIcon.setTextColor(ResHelper.getColor(R.color.fuel_ethanol));
            statusIcon.setText(ResHelper.getString(R.string.icon_check));
        }
    }

    /**
     * Any notification just re-reads isSyncPending, so the data argument is not used.
     */
    @Override public void update(BaseModel observable, Object data) {
        renderSyncStatus();
    }
}
