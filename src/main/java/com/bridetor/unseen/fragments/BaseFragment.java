package com.bridetor.unseen.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.R;

import io.realm.Realm;

/**
 * Shows the list createAdapter makes from the realm, for the package named by the "packageName"
 * argument, or for all packages without one.
 */
public abstract class BaseFragment extends Fragment {

    protected Realm realm;
    protected RecyclerView recyclerView;

    /** Whether the device is online. */
    protected abstract boolean isConnected();

    protected abstract RecyclerView.Adapter<?> createAdapter(String packageName);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_messages, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Opened here and closed in onDestroyView, after the list stops reading its results.
        realm = Realm.getDefaultInstance();
        String packageName = getArguments() == null ? null : getArguments().getString("packageName");
        recyclerView.setAdapter(createAdapter(packageName));
        return recyclerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        recyclerView.setAdapter(null);
        realm.close();
    }
}
