package app.res;

import android.app.Application;

import com.bridetor.core.AdSettings;

/**
 * The unseen-messages module's config: the ad settings, the screen title and its background
 * colour and drawable resources, 0 for none; one shared instance is created by
 * AdManagerBuilder.start.
 */
public class AdManager {
    public final AdSettings settings;
    public final String title;
    public final int backgroundColor;
    public final int backgroundResource;

    AdManager(AdSettings settings, String title, int backgroundColor, int backgroundResource) {
        this.settings = settings;
        this.title = title;
        this.backgroundColor = backgroundColor;
        this.backgroundResource = backgroundResource;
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
