/*
 * Shows a native ad in a row whose root view must be a UnifiedNativeAdView. bindAd hides the row
 * when the ad is null. Otherwise it makes the row visible and lets NativeAdBinder fill it.
 */
package app.recycler.base;

import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import app.admob.NativeAdBinder;

class NativeAdViewHolder extends AdViewHolder {

    private UnifiedNativeAdView adView;

    NativeAdViewHolder(View itemView) {
        super(itemView);
        // The cast throws ClassCastException if the inflated root is any other view type.
        adView = (UnifiedNativeAdView) this.itemView;
    }

    @Override
    protected void bindAd(UnifiedNativeAd ad) {

        if (ad == null) {
            adView.setVisibility(View.GONE);
        } else {
            // Visibility is reset here because a recycled holder may have been hidden for a null
            // ad.
            adView.setVisibility(View.VISIBLE);
            NativeAdBinder.populateUnifiedNativeAdView(ad, adView);
        }
    }
}
