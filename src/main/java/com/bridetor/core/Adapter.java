package com.bridetor.core;

import android.app.Activity;

/**
 * One ad an AdManager can show on its turn.
 */
public abstract class Adapter {

    /**
     * Hears what becomes of one show.
     */
    public interface Listener {
        /** An event of the ad, such as "shown". */
        void onAdEvent(String tag);

        /** The ad step has ended: closed after being shown, or not shown at all (off or unfilled). */
        void onFinish(boolean isShown);
    }

    /**
     * Shows the ad on the activity and ends with exactly one onFinish.
     */
    public abstract void show(Activity activity, Listener listener);
}
