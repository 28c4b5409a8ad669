package com.bridetor.core;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Used when the app hands a module no ad settings: the module shows no ads.
 */
public class DefaultAdSettings implements AdSettings {
    @Override
    public void showTopBanner(Activity activity, LinearLayout container) {
    }

    @Override
    public void showBottomBanner(Activity activity, LinearLayout container) {
    }
}
