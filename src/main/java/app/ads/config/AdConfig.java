/*
 * Holds app-wide ad settings (a provider, a title and two start-magazine credentials) in one
 * static instance that the nested builder creates. A caller builds an AdConfigBuilder with an
 * Application and both credentials, then calls start. start fills in a default provider when none
 * was set and publishes a new AdConfig through setInstance. Until start runs, getInstance returns
 * null, and each later start call replaces the stored instance.
 */
package app.ads.config;

import android.app.Application;
import android.content.Context;

import com.bridetor.core.AdSettings;
import com.bridetor.core.DefaultAdSettings;

import java.lang.ref.WeakReference;

public class AdConfig {
    public String title;
    public AdSettings adProvider;
    public String startMagazineKey;
    public String startMagazinePublisherId;

    AdConfig(Application app, AdSettings adProvider, String title, String startMagazineKey, String startMagazinePublisherId) {
        this.title = title;
        this.adProvider = adProvider;
        this.startMagazineKey = startMagazineKey;
        this.startMagazinePublisherId = startMagazinePublisherId;
    }

    /**
     * Shared singleton, written only by setInstance from the builder's start and read by
     * getInstance.
     */
    private static AdConfig _instance;

    private static AdConfig setInstance(AdConfig conf) {
        _instance = conf;
        return conf;
    }

    public static AdConfig getInstance() {
        return _instance;
    }

    public static class AdConfigBuilder {
        private final WeakReference<Context> contextRef;
        private AdSettings adProvider;
        private String title;
        private String startMagazineKey = null;
        private String startMagazinePublisherId = null;

        /**
         * Rejects a null key or publisher id with IllegalArgumentException. Only a weak reference
         * to the application context is kept, so the builder does not hold the context alive.
         */
        public AdConfigBuilder(Application app, String startMagazineKey, String startMagazinePublisherId) {
            this.contextRef = new WeakReference<Context>(app.getApplicationContext());
            if (startMagazineKey == null) {
                throw new IllegalArgumentException("null theStartMagazineKey is not allowed!");
            }
            if (startMagazinePublisherId == null) {
                throw new IllegalArgumentException("null theStartMagazinePublisherId is not allowed!");
            }
            this.startMagazineKey = startMagazineKey;
            this.startMagazinePublisherId = startMagazinePublisherId;
        }

        /**
         * Builds and publishes the config. A null adProvider becomes a DefaultAdSettings, so the
         * published instance always has a provider.
         */
        public void start() {
            if (adProvider == null) {
                adProvider = new DefaultAdSettings();
            }
            Application app = (Application) contextRef.get().getApplicationContext();
            AdConfig.setInstance(new AdConfig(app, adProvider, title, startMagazineKey, startMagazinePublisherId));
        }
    }
}
