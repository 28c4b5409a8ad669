package app.gif;

import android.app.Application;

import com.bridetor.core.AdSettings;
import com.bridetor.core.DefaultAdSettings;

/**
 * The GIF module's config: the Giphy key and the ad settings; one shared instance is created by
 * GifsConfigBuilder.start.
 */
public class GifsConfig {
    public final String giphyKey;
    public final AdSettings adSettings;

    GifsConfig(String giphyKey, AdSettings adSettings) {
        this.giphyKey = giphyKey;
        this.adSettings = adSettings;
    }

    private static GifsConfig _instance;

    /**
     * Returns null until GifsConfigBuilder.start has run.
     */
    public static GifsConfig getInstance() {
        return _instance;
    }

    public static class GifsConfigBuilder {
        private final String giphyKey;
        private AdSettings adSettings;

        public GifsConfigBuilder(Application app, String giphyKey) {
            this.giphyKey = giphyKey;
        }

        public GifsConfigBuilder setAdSettings(AdSettings adSettings) {
            this.adSettings = adSettings;
            return this;
        }

        /** Uses DefaultAdSettings when none is set. */
        public void start() {
            _instance = new GifsConfig(giphyKey, adSettings == null ? new DefaultAdSettings() : adSettings);
        }
    }
}
