package com.zaltefen.webmessagingapps2019.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.zaltefen.webmessagingapps2019.R;

/**
 * Actions of the messenger list destination (what Safe Args would generate).
 */
public class ChatFragmentDirections {

    private ChatFragmentDirections() {
    }

    /**
     * Opens the in-app web login at the link, titled with the messenger's name.
     */
    @NonNull
    public static NavDirections actionToWebLogin(@NonNull String link, @NonNull String name) {
        final Bundle arguments = new Bundle();
        arguments.putString("link", link);
        arguments.putString("name", name);
        return new NavDirections() {
            @Override
            public int getActionId() {
                return R.id.action_to_webLogin;
            }

            @NonNull
            @Override
            public Bundle getArguments() {
                return arguments;
            }
        };
    }
}
