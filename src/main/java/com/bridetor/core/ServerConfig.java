package com.bridetor.core;

import android.content.Context;

import com.zaltefen.webmessagingapps2019.R;

/**
 * Where the module servers are: the base URL is the string resource call_screen_base_url.
 */
public class ServerConfig {
    public static String getBaseUrl(Context context) {
        return context.getString(R.string.call_screen_base_url);
    }
}
