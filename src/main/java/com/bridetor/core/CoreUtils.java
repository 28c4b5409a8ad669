package com.bridetor.core;

import android.app.Activity;
import android.content.Context;

public class CoreUtils {

    /**
     * True when the context is an activity that is finishing or already destroyed, so nothing
     * should be shown on it any more.
     */
    public static boolean isUnavailable(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return context == null;
    }

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
