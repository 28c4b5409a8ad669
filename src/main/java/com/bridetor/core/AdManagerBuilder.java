package com.bridetor.core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the adapters, listeners and next activity of an AdManager.
 */
public class AdManagerBuilder {
    private final Activity activity;
    private final List<Adapter> adapters = new ArrayList<>();
    private AdManager.AfterAdListener afterAdListener;
    private AdManager.AdEventListener adEventListener;
    private Class<? extends Activity> nextActivity;

    public AdManagerBuilder(Activity activity) {
        this.activity = activity;
    }

    /** Adapters take turns in the order they are added. */
    public AdManagerBuilder add(Adapter adapter) {
        adapters.add(adapter);
        return this;
    }

    public AdManagerBuilder setAfterAdListener(AdManager.AfterAdListener listener) {
        this.afterAdListener = listener;
        return this;
    }

    public AdManagerBuilder setAdEventListener(AdManager.AdEventListener listener) {
        this.adEventListener = listener;
        return this;
    }

    /** The activity showAndContinue starts once the ad step has ended. */
    public AdManagerBuilder setNextActivity(Class<? extends Activity> nextActivity) {
        this.nextActivity = nextActivity;
        return this;
    }

    public AdManager build() {
        return new AdManager(activity, adapters, afterAdListener, adEventListener, nextActivity);
    }
}
