package com.zaltefen.webmessagingapps2019.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.MessengerListAdapter;
import app.databinding.FragmentMessengerBinding;
import app.messenger.model.MessengerApp;

import java.util.ArrayList;
import java.util.List;

/**
 * The messengers of one category; the "category" argument picks them and the "title" argument
 * names the screen (the graph's label).
 */
public class ChatFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentMessengerBinding binding = FragmentMessengerBinding.inflate(inflater, container, false);
        MessengerListAdapter adapter = new MessengerListAdapter(requireActivity());
        binding.appList.setLayoutManager(new GridLayoutManager(getContext(), adapter.getSpanCount()));
        binding.appList.setAdapter(adapter);
        adapter.setItems(appsOf(requireArguments().getInt("category")));
        return binding.getRoot();
    }

    /**
     * The MessengerApp constants of a category, in declaration order.
     */
    static List<MessengerApp> appsOf(int category) {
        List<MessengerApp> apps = new ArrayList<>();
        for (MessengerApp app : MessengerApp.values()) {
            if (app.getCategory() == category) {
                apps.add(app);
            }
        }
        return apps;
    }
}
