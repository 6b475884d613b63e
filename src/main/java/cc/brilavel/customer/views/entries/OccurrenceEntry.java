/*
 * Shows one occurrence as a row with its age, subject, status and assigned consultant. It keeps
 * the row current by observing the bound occurrence from bind onward. bind moves the observer from
 * the previous occurrence to the new one and renders. Model notifications are filtered to the
 * current occurrence and re-render on the main thread. A tap opens the occurrence's chat by its
 * chat id, and a long press offers a single option that removes the occurrence in the background.
 */
package cc.brilavel.customer.views.entries;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.brilavel.customer.DialogManager;
import cc.brilavel.customer.Router;
import cc.brilavel.customer.activities.OccurrenceChatActivity;
import cc.brilavel.customer.helpers.ResHelper;
import cc.brilavel.customer.views.EntryView;
import cc.brilavel.customer.views.basic.CustomLinearLayout;
import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.enumerators.OccurrenceStatus;
import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.ModelObserver;
import cc.brilavel.customerdata.models.custom.Occurrence;
import cc.brilavel.meufiatbrasil.R;
import cc.brilavel.silvertape.Run;
import cc.brilavel.silvertape.views.Viewer;

import com.afollestad.materialdialogs.MaterialDialog;

import org.ocpsoft.prettytime.PrettyTime;

public class OccurrenceEntry extends CustomLinearLayout implements EntryView, ModelObserver {
    TextView dateCreated;
    TextView subject;
    TextView statusIcon;
    TextView consultantName;
    TextView statusName;
    LinearLayout entry;

    /**
     * Set by bind and read by render and, at event time, by both listeners.
     */
    private Occurrence occurrence;

    public OccurrenceEntry(Context context) {
        super(context);
    }

    public OccurrenceEntry(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void setupUi() {
    }

    @Override protected int getLayout() {
        return R.layout.component__entry__occurrence;
    }

    @Override protected void injectViews() {
        dateCreated = Viewer.findView(this, R.id.dateCreated);
        subject = Viewer.findView(this, R.id.subject);
        statusIcon = Viewer.findView(this, R.id.statusIcon);
        statusName = Viewer.findView(this, R.id.statusName);
        consultantName = Viewer.findView(this, R.id.consultantName);
        entry = Viewer.findView(this, R.id.entry);
    }

    @Override protected void setupEvents() {
        // Reads the field when tapped, so it opens the chat of whichever occurrence is bound at
        // that moment.
        final View.OnClickListener entryClick = new View.OnClickListener() {
            @Override public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("chatId", occurrence.getChatId());
                Router.goTo(OccurrenceChatActivity.class, bundle);
            }
        };

        entry.setOnLongClickListener(new View.OnLongClickListener() {
            @Override public boolean onLongClick(View v) {
                // There is only one option, so the selection callback does not check which index
                // was picked.
                final CharSequence[] options = new CharSequence[]{ "Cancelar" };
                // Captured at press time, so if the row is rebound while the dialog is open, the
                // removal still targets the occurrence that was long-pressed.
                final Occurrence finalOccurrence = occurrence;

                new MaterialDialog.Builder(getContext())
                        .typeface(DialogManager.getTypeface(), DialogManager.getTypeface())
                        .title(occurrence.getSubject())
                        .items(options)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                                // The removal runs off the main thread, and the callback returns
                                // without waiting for it.
                                Run.inBackground(new Runnable() {
                                    @Override public void run() {
                                        AppData.uow().occurrences().remove(finalOccurrence);
                                    }
                                });
                            }
                        })
                        .show();
                // Consumes the long press, so lifting the finger doesn't also open the chat.
                return true;
            }
        });

        entry.setOnClickListener(entryClick);
    }

    @Override
    public void bind(Object item) {
        // Unregisters from the old occurrence first, so a recycled row stops re-rendering for an
        // item it no longer shows.
        if(occurrence != null) {
            occurrence.deleteObserver(this);
        }

        occurrence = (Occurrence) item;
        // Unlike the message row, registration lasts for the whole binding, not only while sync is
        // pending, so status and agent changes also refresh the row.
        occurrence.addObserver(this);

        render();
    }

    private void render() {
        // PrettyTime gives a relative phrase in the default locale. The text is fixed when
        // rendered and changes only on the next render.
        dateCreated.setText(new PrettyTime().format(occurrence.getDateCreated().toDate()));
        subject.setText(occurrence.getSubject());
        // A pending sync takes priority, and the status id is not read in that case.
        if (occurrence.isSyncPending()) {
            statusIcon.setText(ResHelper.getString(R.string.icon_clock));
            statusIcon.setTextColor(ResHelper.getColor(cc.brilavel.customerdata.R.color.black50));
            statusName.setText("Enviando...");
        } else {
            // The status enum supplies both the color resource for the dot icon and the label.
            final OccurrenceStatus status = OccurrenceStatus.getById(occurrence.getOccurrenceStatusId());
            statusIcon.setText(ResHelper.getString(R.string.icon_circle));
            statusIcon.setTextColor(ResHelper.getColor(status.getColor()));
            statusName.setText(status.getName());
        }
        // Without an agent the row shows a fixed placeholder instead of reading the agent's
        // account.
        if (occurrence.getAgent() == null) {
            consultantName.setText("Sem consultor");
        } else {
            consultantName.setText(occurrence.getAgent().getAccount().getExhibitionName());
        }
    }

    @Override public void update(BaseModel observable, Object data) {
        // Ignores notifications about any other model, such as the previously bound occurrence.
        if(observable.equals(this.occurrence)) {
            // Moves to the main thread because render writes to views and the calling thread is
            // not known here.
            Run.onMainThread(new Runnable() {
                @Override public void run() {
                    render();
                }
            });
        }
    }
}
