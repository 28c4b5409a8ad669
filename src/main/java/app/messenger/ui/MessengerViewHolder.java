/*
 * Row holder that shows an app's label and icon and attaches a ClickListener for that app on each
 * bind.
 */
package app.messenger.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.bumptech.glide.Glide;
import com.zaltefen.webmessagingapps2019.R;
import com.zaltefen.webmessagingapps2019.database.StatisticsDao;

import app.messenger.model.MessengerApp;
import app.recycler.base.BaseViewHolder;

import java.util.Date;

public class MessengerViewHolder extends BaseViewHolder<MessengerApp> {
    /**
     * Filled in by RecordUsageTask on its worker thread, along with lastClickTime. Neither field
     * is set on the UI thread here.
     */
    StatisticsDao usageDatabase;
    NavController navController;
    Date lastClickTime;

    private TextView nameView;
    private ImageView iconView;

    public MessengerViewHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.messenger_name);
        iconView = itemView.findViewById(R.id.messenger_icon);
    }

    @Override
    public void bind(final Activity activity, MessengerApp messengerApp, int position) {
        nameView.setText(messengerApp.getName());
        Glide.with(activity).load(messengerApp.getIconRes()).into(iconView);

        // Fetched on each bind so that the listener can navigate through holder.navController.
        navController = Navigation.findNavController(activity,R.id.my_nav_host_fragment);

        // Replacing the listener on each bind means a recycled row launches the app it currently
        // shows.
        itemView.setOnClickListener(new ClickListener(this, activity, messengerApp));
    }

}
