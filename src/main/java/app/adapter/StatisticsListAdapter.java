/*
 * Lists MessengerApp items in rows built from R.layout.row_statistics_layout; beyond the
 * constructor, its only logic wraps each row view in a StatisticsViewHolder for BaseAdapter.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;

import com.zaltefen.webmessagingapps2019.R;

import app.messenger.model.MessengerApp;
import app.messenger.ui.StatisticsViewHolder;
import app.recycler.base.BaseAdapter;

public class StatisticsListAdapter extends BaseAdapter<MessengerApp, StatisticsViewHolder> {

    public StatisticsListAdapter(Activity activity) {
        super(activity, R.layout.row_statistics_layout);
    }

    @Override
    protected StatisticsViewHolder createViewHolder(View view) {
        return new StatisticsViewHolder(view);
    }
}
