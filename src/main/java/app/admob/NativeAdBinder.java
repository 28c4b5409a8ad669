/*
 * Copies a loaded native ad's headline, body, call to action and icon into the matching views of a
 * native ad view, then attaches the ad to that view.
 */
package app.admob;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Puts a loaded native ad's assets into the asset views its view has registered.
 */
public class NativeAdBinder {

    public static void populateUnifiedNativeAdView(UnifiedNativeAd ad, UnifiedNativeAdView adView) {
        setText(adView.getHeadlineView(), ad.getHeadline());
        setText(adView.getBodyView(), ad.getBody());
        setText(adView.getCallToActionView(), ad.getCallToAction());
        // The icon is set only when the view registered an ImageView and the ad has an icon;
        // otherwise the view keeps whatever it showed.
        if (adView.getIconView() instanceof ImageView && ad.getIcon() != null) {
            ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
        }
        adView.setNativeAd(ad);
    }

    /**
     * Views that are missing or are not TextViews are skipped; a null text hides the view.
     */
    private static void setText(View view, String text) {
        if (view instanceof TextView) {
            view.setVisibility(text == null ? View.GONE : View.VISIBLE);
            ((TextView) view).setText(text);
        }
    }
}
