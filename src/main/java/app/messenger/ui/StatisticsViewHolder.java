/*
 * Row holder for the statistics list, showing an app's label, icon, click count and the text held
 * in its extra field.
 */
package app.messenger.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltefen.webmessagingapps2019.R;

import app.messenger.model.MessengerApp;
import app.recycler.base.BaseViewHolder;

public class StatisticsViewHolder extends BaseViewHolder<MessengerApp> {
    private TextView nameView;
    private TextView clicksView;
    private TextView dateView;

    private ImageView iconView;

    public StatisticsViewHolder(View itemView) {
        super(itemView);
        clicksView = itemView.findViewById(R.id.messenger_clicks_statistics);
        dateView = itemView.findViewById(R.id.messengerDate_statistics);
        nameView = itemView.findViewById(R.id.messengerName_statistics);
        iconView = itemView.findViewById(R.id.messengerIcon_statistics);
    }

    @Override
    public void bind(final Activity activity, MessengerApp messengerApp, int position) {
        // Reads the in-memory count on the enum constant, not the database row.
        clicksView.setText(String.valueOf(messengerApp.getClicks()));
        nameView.setText(messengerApp.getName());
        // Glide loads the drawable resource id, as in MessengerViewHolder.
        Glide.with(activity).load(messengerApp.getIconRes()).into(iconView);

        // An empty extra means there is no value to show, so the date column gets "-". A null
        // extra is not allowed, since equals is called on it.
        if (messengerApp.getExtra().equals("")) {
            dateView.setText("-");
        } else {
            dateView.setText(messengerApp.getExtra());
        }
    }
}
