package com.bridetor.core;

import android.app.Activity;
import android.widget.LinearLayout;

import lib.ads.config.ConfigStore;

/**
 * Loads one ad into a container, unless the setting under its enabled key is off. The container
 * stays empty when the ad is off or unfilled.
 */
public abstract class BannerLoader<T extends BannerLoader<T>> {

    /** Hears an ad event, such as "loaded" once the ad has filled the container. */
    public interface Listener {
        void onAdEvent(String tag);
    }

    protected final Activity activity;
    protected final LinearLayout container;
    private final String enabledKey;
    private Listener listener;

    public BannerLoader(Activity activity, LinearLayout container, String enabledKey) {
        this.activity = activity;
        this.container = container;
        this.enabledKey = enabledKey;
    }

    @SuppressWarnings("unchecked")
    public T setListener(Listener listener) {
        this.listener = listener;
        return (T) this;
    }

    /** Loads the ad with the unit id stored under idKey. */
    public void load(String idKey) {
        ConfigStore config = ConfigStore.getInstance();
        if (config.getBoolean(enabledKey)) {
            loadAd(config.getString(idKey));
        }
    }

    protected abstract void loadAd(String adUnitId);

    protected void reportEvent(String tag) {
        if (listener != null) {
            listener.onAdEvent(tag);
        }
    }
}
