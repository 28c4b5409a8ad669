package com.bridetor.core;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

/**
 * Shows the ads of a screen. The adapters take turns in the order they were added; an adapter's
 * place in that order is its priority. Built by AdManagerBuilder.
 */
public class AdManager {

    /**
     * Called when an ad step has ended. isPermitted is false when the activity is finishing or gone,
     * so nothing should follow on it.
     */
    public interface AfterAdListener {
        void onAfterAd(int priority, Class<? extends Adapter> adProvider, boolean isShown, boolean isPermitted);
    }

    /**
     * Called on each event of the ad on screen, such as "shown".
     */
    public interface AdEventListener {
        void onAdEvent(int priority, Class<? extends Adapter> adProvider, String tag);
    }

    private final Activity activity;
    private final List<Adapter> adapters;
    private final AfterAdListener afterAdListener;
    private final AdEventListener adEventListener;
    private final Class<? extends Activity> nextActivity;
    private int turn;

    AdManager(Activity activity, List<Adapter> adapters, AfterAdListener afterAdListener,
              AdEventListener adEventListener, Class<? extends Activity> nextActivity) {
        this.activity = activity;
        this.adapters = adapters;
        this.afterAdListener = afterAdListener;
        this.adEventListener = adEventListener;
        this.nextActivity = nextActivity;
    }

    /**
     * Shows the ad whose turn it is; the after-ad listener hears the end.
     */
    public void show() {
        show(false);
    }

    /**
     * Shows the ad whose turn it is, then starts the next activity and finishes this one, whether
     * or not the ad was shown.
     */
    public void showAndContinue() {
        show(true);
    }

    private void show(final boolean andContinue) {
        final int priority = turn;
        final Adapter adapter = adapters.get(priority);
        turn = (turn + 1) % adapters.size();
        adapter.show(activity, new Adapter.Listener() {
            @Override
            public void onAdEvent(String tag) {
                if (adEventListener != null) {
                    adEventListener.onAdEvent(priority, adapter.getClass(), tag);
                }
            }

            @Override
            public void onFinish(boolean isShown) {
                boolean isPermitted = !CoreUtils.isUnavailable(activity);
                if (afterAdListener != null) {
                    afterAdListener.onAfterAd(priority, adapter.getClass(), isShown, isPermitted);
                }
                if (andContinue && isPermitted && nextActivity != null) {
                    activity.startActivity(new Intent(activity, nextActivity));
                    activity.finish();
                }
            }
        });
    }
}
