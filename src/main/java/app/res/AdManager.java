package app.res;

import android.app.Application;

import com.bridetor.core.AdSettings;

/**
 * The unseen-messages module's config: the ad settings, the screen title (appKey) and its
 * background colour (sessionLimit) and drawable (refreshInterval) resources, 0 for none; one
 * shared instance is created by AdManagerBuilder.start.
 */
public class AdManager {
    public final AdSettings settings;
    public final String appKey;
    public final int sessionLimit;
    public final int refreshInterval;

    AdManager(AdSettings settings, String appKey, int sessionLimit, int refreshInterval) {
        this.settings = settings;
        this.appKey = appKey;
        this.sessionLimit = sessionLimit;
        this.refreshInterval = refreshInterval;
    }

    private static AdManager _instance;

    /**
     * Returns null until AdManagerBuilder.start has run.
     */
    public static AdManager getInstance() {
        return _instance;
    }

    public static class AdManagerBuilder {
        private AdSettings settings;

        public AdManagerBuilder(Application app) {
        }

        public AdManagerBuilder setAdSettings(AdSettings settings) {
            this.settings = settings;
            return this;
        }

        public void start() {
            _instance = new AdManager(settings, null, 0, 0);
        }
    }
}
