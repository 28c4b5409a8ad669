package lib.ads.network;

import android.app.Activity;

import com.bridetor.core.Adapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import lib.ads.config.ConfigStore;

/**
 * An AdMob interstitial, shown as soon as it has loaded. Off when the setting under its enabled key
 * is off; the unit id is the setting under the key given to withId.
 */
public class InterstitialAdapter extends Adapter {
    private final String enabledKey;
    private String idKey;

    public InterstitialAdapter(String enabledKey) {
        this.enabledKey = enabledKey;
    }

    public InterstitialAdapter withId(String idKey) {
        this.idKey = idKey;
        return this;
    }

    @Override
    public void show(Activity activity, final Listener listener) {
        ConfigStore config = ConfigStore.getInstance();
        if (!config.getBoolean(enabledKey)) {
            listener.onFinish(false);
            return;
        }
        final InterstitialAd ad = new InterstitialAd(activity);
        ad.setAdUnitId(config.getString(idKey));
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                ad.show();
            }

            @Override
            public void onAdOpened() {
                listener.onAdEvent("shown");
            }

            @Override
            public void onAdClosed() {
                listener.onFinish(true);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                listener.onFinish(false);
            }
        });
        ad.loadAd(new AdRequest.Builder().build());
    }
}
