package com.zaltefen.webmessagingapps2019.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.zaltefen.webmessagingapps2019.R;

/**
 * Actions of the home destination (what Safe Args would generate).
 */
public class MainFragmentDirections {

    private MainFragmentDirections() {
    }

    /**
     * Opens the messenger list of a category (1 to 5) under the given title.
     */
    @NonNull
    public static NavDirections actionMainFragmentToMessengerFragment(int category, @NonNull String title) {
        final Bundle arguments = new Bundle();
        arguments.putInt("category", category);
        arguments.putString("title", title);
        return new NavDirections() {
            @Override
            public int getActionId() {
                return R.id.action_mainFragment_to_messengerFragment;
            }

            @NonNull
            @Override
            public Bundle getArguments() {
                return arguments;
            }
        };
    }
}
