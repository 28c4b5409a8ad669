package com.bridetor.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class StoreUtils {

    /**
     * Opens the store page of a package.
     */
    public static void openStorePage(Activity activity, String packageName) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + packageName)));
    }
}
