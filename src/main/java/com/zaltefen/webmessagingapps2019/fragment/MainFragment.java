/*
 * Inflates the home layout, wires four buttons to start module activities and two to navigate to
 * the messenger list for categories 1 and 2, and fills three horizontal lists with app icons.
 * showApps gives each RecyclerView its own AppListAdapter, and the click listener is set through
 * the adapter returned for the social list. A chosen icon is routed through a throwaway
 * MessengerViewHolder, so the click runs the same code as a messenger row.
 */
package com.zaltefen.webmessagingapps2019.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridetor.colorcallscreen.activities.ColorCallScreenActivity;
import com.bridetor.gifs.activities.GifsActivity;
import com.bridetor.unseen.activities.UnseenActivity;
import com.bridetor.wastickers.activities.WAStickersActivity;
import com.zaltefen.webmessagingapps2019.R;

import app.adapter.AppListAdapter;
import app.databinding.FragmentMainBinding;
import app.messenger.model.MessengerApp;
import app.messenger.ui.MessengerViewHolder;

import java.util.Arrays;
import java.util.List;

/**
 * The home screen: buttons to the module screens and to two categories, and rows of app icons
 * (social, instant, then all apps). An icon opens its messenger the way a messenger row does.
 */
public class MainFragment extends Fragment {

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentMainBinding binding = FragmentMainBinding.inflate(inflater, container, false);
        // Captured once so the anonymous listeners below start activities from this host activity.
        final Activity activity = requireActivity();

        binding.callerScreenThemesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorCallScreenActivity.start(activity);
            }
        });
        binding.secretMessengerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnseenActivity.start(activity);
            }
        });
        binding.stickersMainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WAStickersActivity.start(activity);
            }
        });
        binding.gifsMainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GifsActivity.start(activity);
            }
        });
        binding.socialPlatformsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category number passed here is the same one ChatFragment.appsOf filters by,
                // so the button and the social icon row cover the same apps; the string becomes
                // the destination's title.
                NavHostFragment.findNavController(MainFragment.this).navigate(MainFragmentDirections
                        .actionMainFragmentToMessengerFragment(1, getString(R.string.fragment_social_platforms)));
            }
        });
        binding.instantMessengersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavHostFragment.findNavController(MainFragment.this).navigate(MainFragmentDirections
                        .actionMainFragmentToMessengerFragment(2, getString(R.string.fragment_instant_messengers)));
            }
        });

        // The first two lists get category-filtered constants in declaration order; the third
        // shows every MessengerApp constant.
        AppListAdapter socialAdapter = showApps(binding.socialPlatformsList, ChatFragment.appsOf(1));
        showApps(binding.instantMessengersList, ChatFragment.appsOf(2));
        showApps(binding.recyclerList, Arrays.asList(MessengerApp.values()));
        // The listener is shared by every AppListAdapter.
        socialAdapter.setOnAppClickListener(new AppListAdapter.OnAppClickListener() {
            @Override
            public void onAppSelected(MessengerApp app) {
                // The row is inflated without a parent and never attached; it exists only so that
                // bind can give it a messenger row's behaviour.
                MessengerViewHolder holder = new MessengerViewHolder(
                        inflater.inflate(R.layout.row_messenger_list, null));
                // Position 0 is passed because the holder belongs to no list.
                holder.bind(activity, app, 0);
                // performClick runs whatever click listener bind set on the row view, so the icon
                // acts like a tap on a messenger row.
                holder.itemView.performClick();
            }
        });
        return binding.getRoot();
    }

    private AppListAdapter showApps(RecyclerView list, List<MessengerApp> apps) {
        AppListAdapter adapter = new AppListAdapter(requireActivity());
        // Horizontal and not reversed, so the icons scroll left to right in list order.
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        adapter.setItems(apps);
        return adapter;
    }
}
