package com.bridetor.core.startup;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * The start-up step of the ads: starts the ad SDK and calls back once, when it is ready.
 */
public class StartupHelper {

    public interface Callback {
        void onDone();
    }

    public static void run(Activity activity, final Callback callback) {
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            private boolean done;

            @Override
            public void onInitializationComplete(InitializationStatus status) {
                // The SDK may report more than once.
                if (!done) {
                    done = true;
                    callback.onDone();
                }
            }
        });
    }
}
