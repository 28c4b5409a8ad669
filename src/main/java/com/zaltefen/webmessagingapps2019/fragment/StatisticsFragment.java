/*
 * Shows usage statistics. The list and its adapter are set up empty; then a worker thread reads
 * every AppUsageRecord from the database, matches each record to a MessengerApp constant by
 * display name, and stores the click count and formatted last-used date on that constant. The
 * finished list is handed to the adapter on the UI thread.
 */
package com.zaltefen.webmessagingapps2019.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zaltefen.webmessagingapps2019.common.DatabaseFactory;

import app.adapter.StatisticsListAdapter;
import app.databinding.FragmentStatisticsBinding;
import app.messenger.model.AppUsageRecord;
import app.messenger.model.MessengerApp;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The recorded apps with their click counts and last-used dates, read from the statistics
 * database on a worker thread.
 */
public class StatisticsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentStatisticsBinding binding = FragmentStatisticsBinding.inflate(inflater, container, false);
        final Activity activity = requireActivity();
        final StatisticsListAdapter adapter = new StatisticsListAdapter(activity);
        binding.statisticsList.setLayoutManager(new LinearLayoutManager(activity));
        binding.statisticsList.setAdapter(adapter);

        // The database query runs off the main thread, and the adapter is touched only inside
        // runOnUiThread below, because views must be changed on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<MessengerApp> apps = new ArrayList<>();
                for (AppUsageRecord record : DatabaseFactory.buildDatabase(activity).getStatisticsDao().getAllStatistics()) {
                    // Records are keyed by the display name; the first constant with it stands for them.
                    for (MessengerApp app : MessengerApp.values()) {
                        if (app.getName().equals(record.appName)) {
                            app.setClicks(record.clickCount);
                            // A null date shows as empty text; otherwise the default date style of
                            // the current locale is used.
                            app.setExtra(record.lastUsed == null ? "" : DateFormat.getDateInstance().format(record.lastUsed));
                            apps.add(app);
                            // A record whose name matches no constant is skipped, so the list can
                            // be shorter than the record count; its order follows the records.
                            break;
                        }
                    }
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setItems(apps);
                    }
                });
            }
        }).start();
        return binding.getRoot();
    }
}
