/*
 * Lists MessengerApp items in MessengerViewHolder rows built from R.layout.row_messenger_list on
 * top of BaseListAdapter, passing null as the third constructor argument.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;

import com.zaltefen.webmessagingapps2019.R;

import app.messenger.model.MessengerApp;
import app.messenger.ui.MessengerViewHolder;
import app.recycler.base.BaseListAdapter;
import app.recycler.base.LayoutConfig;

public class MessengerListAdapter extends BaseListAdapter<MessengerApp, MessengerViewHolder> {

    public MessengerListAdapter(Activity activity) {
        super(activity, R.layout.row_messenger_list, null);
    }

    @Override
    protected LayoutConfig<ListItem> createLayoutConfig() {
        // Each call builds a fresh LayoutConfig with span minimum 3 and maximum 99 set before it
        // is returned to the base class.
        LayoutConfig<ListItem> layoutConfig = new LayoutConfig<>();
        layoutConfig.setSpanMin(3);
        layoutConfig.setSpanMax(99);
        return layoutConfig;
    }

    @Override
    protected MessengerViewHolder createViewHolder(View view) {
        return new MessengerViewHolder(view);
    }
}
