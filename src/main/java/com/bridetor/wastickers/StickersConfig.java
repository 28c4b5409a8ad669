package com.bridetor.wastickers;

import android.app.Application;

import com.bridetor.core.AdSettings;
import com.bridetor.core.DefaultAdSettings;

/**
 * The stickers module's config: the ad settings its screen shows; one shared instance is created
 * by StickersConfigBuilder.start.
 */
public class StickersConfig {
    public final AdSettings adSettings;

    StickersConfig(AdSettings adSettings) {
        this.adSettings = adSettings;
    }

    private static StickersConfig _instance;

    /**
     * Returns null until StickersConfigBuilder.start has run.
     */
    public static StickersConfig getInstance() {
        return _instance;
    }

    public static class StickersConfigBuilder {
        private AdSettings adSettings;

        public StickersConfigBuilder(Application app) {
        }

        public StickersConfigBuilder setAdSettings(AdSettings adSettings) {
            this.adSettings = adSettings;
            return this;
        }

        /** Uses DefaultAdSettings when none is set. */
        public void start() {
            _instance = new StickersConfig(adSettings == null ? new DefaultAdSettings() : adSettings);
        }
    }
}
