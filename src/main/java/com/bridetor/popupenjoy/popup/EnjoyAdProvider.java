package com.bridetor.popupenjoy.popup;

import android.app.Activity;
import android.widget.LinearLayout;

import com.bridetor.core.AdManagerBuilder;

/**
 * The ads of the enjoy popup, supplied by the app: the interstitial shown on close and the native
 * ad inside the popup.
 */
public interface EnjoyAdProvider {
    AdManagerBuilder createAdManagerBuilder(Activity activity);

    void addNativeAd(Activity activity, LinearLayout root);
}
