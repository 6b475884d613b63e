/*
 * A chat screen built on the drawer base: it inflates the chat layout into the content frame,
 * reads the chat id, binds views and loads the chat's stored messages into a list shared with the
 * adapter. MessageAddedEvents append to that same list, while sending only writes to the store in
 * the background. The visible flag follows the create, resume, pause and destroy callbacks, and
 * the EventHub registration lasts from onCreate to onDestroy.
 */
package cc.brilavel.customer.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.brilavel.customer.adapters.MessagesAdapter;
import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.events.EventHub;
import cc.brilavel.customerdata.events.added.MessageAddedEvent;
import cc.brilavel.customerdata.models.custom.Message;
import cc.brilavel.meufiatbrasil.R;
import cc.brilavel.silvertape.Run;
import cc.brilavel.silvertape.views.Viewer;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Chat screen for one chat, picked by the "chatId" extra. It shows that chat's stored messages and
 * saves new ones in the background, and lists each message added to the chat.
 */
public class ChatActivity extends BaseActivity {
    ListView messagesView;
    EditText messageInput;
    TextView submit;
    TextView subtitleView;
    TextView titleView;
    RelativeLayout extraInfo;
    TextView consultantName;
    TextView statusIcon;
    TextView statusName;
    TextView menuToggleButton;

    /**
     * The same list instance the adapter renders; onEvent changes it and then notifies the
     * adapter.
     */
    List<Message> messages;
    MessagesAdapter adapter;

    UUID chatId;

    public boolean isVisible() {
        return visible;
    }

    /**
     * True between resume and pause; also set in onCreate and cleared in onDestroy.
     */
    boolean visible;

    public UUID getChatId() {
        return chatId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity__chat);

        getExtras();
        injectViews();
        renderUi();
        setupEvents();

        visible = true;

        // chatId must be read by getExtras above before this query runs.
        messages = AppData.uow().messages().getByChat(this.chatId);
        adapter = new MessagesAdapter(this, messages);
        messagesView.setAdapter(adapter);

        EventHub.registerListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        visible = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        visible = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        visible = false;
        EventHub.unregisterListener(this);
    }

    public void onEvent(MessageAddedEvent event) {
        Message message = event.getObject();
        // Messages of other chats are ignored; the sort keeps the list in Message's natural order,
        // and the adapter refresh is posted to the main thread whatever thread delivered the
        // event.
        if (message.getChatId().equals(chatId)) {
            messages.add(message);
            Collections.sort(messages);
            Run.onMainThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    protected void renderUi() {
    }

    /**
     * This protected method is separate from BaseActivity's private getExtras, so both run: the
     * base one reads the vehicle, this one the chat id.
     */
    protected void getExtras() {
        this.chatId = (UUID) getIntent().getSerializableExtra("chatId");
    }

    private void setupEvents() {
        View.OnClickListener submitClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is ignored; the text is copied and the field cleared before the
                // background save, so the field is free for the next message at once.
                if (messageInput.getText().length() > 0) {
                    final String msg = messageInput.getText().toString();
                    messageInput.setText("");

                    Run.inBackground(new Runnable() {
                        @Override
                        public void run() {
                            // The message is built and stored on the background thread, not on the
                            // UI thread.
                            Message message = new Message();
                            message.setContent(msg);
                            message.setChatId(chatId);

                            message.autoFill();

                            AppData.uow().messages().insertOrUpdate(message);
                        }
                    });
                }
            }
        };

        View.OnClickListener menuToggleClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu();
            }
        };

        submit.setOnClickListener(submitClick);
        menuToggleButton.setOnClickListener(menuToggleClick);
    }

    private void injectViews() {
        messagesView = Viewer.findView(this, R.id.messages);
        messageInput = Viewer.findView(this, R.id.messageInput);
        submit = Viewer.findView(this, R.id.submit);

        subtitleView = Viewer.findView(this, R.id.subtitle);
        titleView = Viewer.findView(this, R.id.title);
        consultantName = Viewer.findView(this, R.id.consultantName);
        statusIcon = Viewer.findView(this, R.id.statusIcon);
        statusName = Viewer.findView(this, R.id.statusName);
        extraInfo = Viewer.findView(this, R.id.extraInfo);
        menuToggleButton = Viewer.findView(this, R.id.menuToggleButton);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // With a hardware keyboard out, the extra info panel collapses to zero height; with it
        // hidden the panel wraps its content again, and any other keyboard state leaves the height
        // unchanged.
        RelativeLayout.LayoutParams extraInfoParams = (RelativeLayout.LayoutParams) extraInfo.getLayoutParams();
        if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
            extraInfoParams.height = 0;
        } else if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {
            extraInfoParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        extraInfo.setLayoutParams(extraInfoParams);
    }
}
