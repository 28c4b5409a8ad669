package com.bridetor.colorcallscreen;

import com.bridetor.core.AdSettings;

/**
 * The colour call screen's config: the ads around the screen, its title and background colour.
 * Unset values (null, 0) leave the screen as it is.
 */
public class AppConfig {
    private static final AppConfig _instance = new AppConfig();

    public AdSettings adSettings;
    public String title;
    /** A colour resource id, or 0 for none. */
    public int backgroundColor;

    public static AppConfig getInstance() {
        return _instance;
    }
}
