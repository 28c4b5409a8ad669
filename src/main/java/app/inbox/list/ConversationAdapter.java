/*
 * Lists stored notification conversations from realm results, binding each row to the
 * item_conversation layout. Each row shows the source app's icon, the title, and the last
 * message's text and relative time. A tap starts DetailActivity with the conversation's title as
 * its key.
 */
package app.inbox.list;

import android.content.Intent;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bridetor.unseen.activities.DetailActivity;
import com.bridetor.unseen.notiservice.model.NotificationItem;

import app.R;
import app.res.unseen.util.AppUtils;

import io.realm.RealmResults;

/**
 * The conversations: app icon, title, last message and its time; a tap opens the conversation in
 * DetailActivity.
 */
public class ConversationAdapter extends ResultsAdapter<NotificationItem> {

    /**
     * Used both as the Context for the intent and to start DetailActivity.
     */
    private final AppCompatActivity activity;

    public ConversationAdapter(AppCompatActivity activity, RealmResults<NotificationItem> results, boolean autoUpdate) {
        super(R.layout.item_conversation, results, autoUpdate);
        this.activity = activity;
    }

    @Override
    protected void bind(View view, final NotificationItem item) {
        // When the package is no longer installed, loadAppIcon shows the system default app icon.
        AppUtils.loadAppIcon(view.findViewById(R.id.icon), item.getPackageName());
        ((TextView) view.findViewById(R.id.title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.text)).setText(item.getLastMessage().getText());
        ((TextView) view.findViewById(R.id.time)).setText(
                DateUtils.getRelativeTimeSpanString(item.getLastMessage().getTime()));

        // The title is copied into a final local so the anonymous click listener can read it after
        // bind returns.
        final String title = item.getTitle();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, DetailActivity.class);
                // DetailActivity receives only the title under the "conversation" key, not the
                // item itself.
                intent.putExtra("conversation", title);
                activity.startActivity(intent);
            }
        });
    }
}
