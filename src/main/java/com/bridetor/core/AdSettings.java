package com.bridetor.core;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * The ads a module screen shows around its content, handed to each module's config by the app.
 */
public interface AdSettings {
    /** Fills the layout above the module's content (a banner). */
    void showTopBanner(Activity activity, LinearLayout container);

    /** Fills the layout below the module's content (a native banner). */
    void showBottomBanner(Activity activity, LinearLayout container);
}
