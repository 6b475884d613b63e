package cc.brilavel.customer.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cc.brilavel.customer.activities.ChatActivity;
import cc.brilavel.customer.views.entries.MessageEntry;
import cc.brilavel.customerdata.models.custom.Message;

import java.util.List;

/**
 * Rows of a chat, one MessageEntry per message. It reads the activity's own list, so messages the
 * activity adds to it show after notifyDataSetChanged.
 */
public class MessagesAdapter extends BaseAdapter {

    private final ChatActivity activity;
    private final List<Message> messages;

    public MessagesAdapter(ChatActivity activity, List<Message> messages) {
        this.activity = activity;
        // The list is kept by reference. The activity must call notifyDataSetChanged after
        // changing it.
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions and move when messages are inserted before others.
        return position;
    }

    /**
     * A recycled row is bound to the message at this position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes every recycled row is a MessageEntry, which holds while this adapter
        // has a single view type.
        MessageEntry entry = convertView == null ? new MessageEntry(activity) : (MessageEntry) convertView;
        entry.bind(messages.get(position));
        return entry;
    }
}
