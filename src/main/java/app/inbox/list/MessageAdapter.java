/*
 * Shows one conversation's messages from realm results in the item_message layout, each row with
 * its text and time relative to now.
 */
package app.inbox.list;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import com.bridetor.unseen.notiservice.model.MessageItem;

import app.R;

import io.realm.RealmResults;

/**
 * The messages of one conversation: text and time.
 */
public class MessageAdapter extends ResultsAdapter<MessageItem> {

    public MessageAdapter(RealmResults<MessageItem> results, boolean autoUpdate) {
        super(R.layout.item_message, results, autoUpdate);
    }

    @Override
    protected void bind(View view, MessageItem item) {
        ((TextView) view.findViewById(R.id.text)).setText(item.getText());
        ((TextView) view.findViewById(R.id.time)).setText(
                DateUtils.getRelativeTimeSpanString(item.getTime()));
    }
}
