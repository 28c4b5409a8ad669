/*
 * Loads an AdMob unified native ad as an override of NativeLoader's loadAd, using the activity and
 * container fields it inherits. When the ad arrives, the listener inflates the native ad layout
 * and registers its headline, body, icon and action views on the ad view. It then keeps or hides
 * the media view by type, fills the views from the ad, and swaps the result into the container
 * before reporting "loaded". The type is read only inside that callback, so a setType call takes
 * effect as long as it happens before the ad arrives.
 */
package lib.ads.network;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.bridetor.core.NativeLoader;
import com.bridetor.core.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import app.admob.NativeAdBinder;

/**
 * An AdMob native ad, put into the container once it has loaded: a small row (NATIVE_BANNER, the
 * default) or with its media as well (NATIVE_XL).
 */
public class NativeAds extends NativeLoader<NativeAds> {

    public enum Type {
        NATIVE_BANNER, NATIVE_XL
    }

    /**
     * Read when the ad arrives, not when the request is made; it stays at the small-row layout
     * unless setType changes it.
     */
    private Type type = Type.NATIVE_BANNER;

    public NativeAds(Activity activity, LinearLayout container, String enabledKey) {
        super(activity, container, enabledKey);
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public NativeAds setType(Type type) {
        this.type = type;
        return this;
    }

    @Override
    protected void loadAd(String adUnitId) {
        new AdLoader.Builder(activity, adUnitId)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                        // The ad view is inflated with attachToRoot false, so nothing appears in
                        // the container until it has been filled and added further down.
                        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                                .inflate(R.layout.core_native_ad, container, false);
                        adView.setHeadlineView(adView.findViewById(R.id.native_ad_headline));
                        adView.setBodyView(adView.findViewById(R.id.native_ad_body));
                        adView.setIconView(adView.findViewById(R.id.native_ad_icon));
                        adView.setCallToActionView(adView.findViewById(R.id.native_ad_action));
                        MediaView media = adView.findViewById(R.id.native_ad_media);
                        // Only the large type registers the media view with the ad; the banner
                        // type sets it to GONE so it takes up no space in the row.
                        if (type == Type.NATIVE_XL) {
                            adView.setMediaView(media);
                        } else {
                            media.setVisibility(View.GONE);
                        }
                        // Runs only after every asset view has been registered on adView above.
                        NativeAdBinder.populateUnifiedNativeAdView(ad, adView);
                        // Clearing the container first means it holds just this ad, replacing
                        // anything shown before, such as an earlier ad.
                        container.removeAllViews();
                        container.addView(adView);
                        reportEvent("loaded");
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }
}
