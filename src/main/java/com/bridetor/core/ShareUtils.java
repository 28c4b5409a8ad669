package com.bridetor.core;

import android.app.Activity;
import android.content.Intent;

public class ShareUtils {

    /**
     * Offers the text to the apps that take plain text, through the system chooser.
     */
    public static void shareText(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
