package lib.ads.network;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bridetor.core.Adapter;

/**
 * An interstitial shown a given time after the call.
 */
public class DelayedAd {

    public interface OnFinishListener {
        /** The ad step has ended; isShown is false when the ad was off or unfilled. */
        void onFinish(boolean isShown);
    }

    public interface AdEventListener {
        /** The ad is on screen. */
        void onAdEvent();
    }

    public static void show(long delayMs, final Activity activity, String enabledKey, String idKey,
                            final OnFinishListener onFinishListener, final AdEventListener adEventListener) {
        final InterstitialAdapter adapter = new InterstitialAdapter(enabledKey).withId(idKey);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.show(activity, new Adapter.Listener() {
                    @Override
                    public void onAdEvent(String tag) {
                        adEventListener.onAdEvent();
                    }

                    @Override
                    public void onFinish(boolean isShown) {
                        onFinishListener.onFinish(isShown);
                    }
                });
            }
        }, delayMs);
    }
}
