/*
 * Builds an AdView for the given unit id and, once the load succeeds, makes it the container's
 * only child and reports a "loaded" event.
 */
package lib.ads.network;

import android.app.Activity;
import android.widget.LinearLayout;

import com.bridetor.core.BannerLoader;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * An AdMob banner (AdSize.BANNER unless set), put into the container once it has loaded.
 */
public class BannerAds extends BannerLoader<BannerAds> {
    private AdSize size = AdSize.BANNER;

    public BannerAds(Activity activity, LinearLayout container, String enabledKey) {
        super(activity, container, enabledKey);
    }

    /**
     * Returns this for chaining; call it before loadAd runs, because the size is applied only when
     * the AdView is built.
     */
    public BannerAds setSize(AdSize size) {
        this.size = size;
        return this;
    }

    @Override
    protected void loadAd(String adUnitId) {
        final AdView adView = new AdView(activity);
        adView.setAdSize(size);
        adView.setAdUnitId(adUnitId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Clearing first means a later load replaces an earlier banner instead of stacking
                // on it; nothing is added if the load fails.
                container.removeAllViews();
                container.addView(adView);
                reportEvent("loaded");
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }
}
