/*
 * First splash screen. It draws its layout behind a transparent status bar and initialises
 * ConfigStore. It then builds an interstitial manager that names Splash2Activity as the next
 * screen and calls showAndContinue on it. Last, it runs the startup helper, whose completion is
 * tracked as an event.
 */
package com.zaltefen.webmessagingapps2019.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.bridetor.core.AdManager;
import com.bridetor.core.Adapter;
import com.zaltefen.webmessagingapps2019.R;
import com.zaltefen.webmessagingapps2019.common.AdjustEvents;

import lib.ads.config.ConfigStore;

public class Splash1Activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash1);


        // A status bar colour can be set only from API 21. Translucency must be cleared and bar
        // backgrounds enabled for the transparent colour to apply, and LAYOUT_FULLSCREEN lets the
        // content extend under the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(Color.TRANSPARENT);
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        }

        // Initialised before the ad builder below is created and given its key names.
        ConfigStore.init(this);

        com.bridetor.core.AdManagerBuilder builder = new com.bridetor.core.AdManagerBuilder(this);
        builder.add(new lib.ads.network.InterstitialAdapter("s1_admob_enabled").withId("s1_admob_id"));
        builder.setAdEventListener(new AdManager.AdEventListener() {
            @Override
            public void onAdEvent(int priority, Class<? extends Adapter> adProvider, String tag) {
                AdjustEvents.trackInterstitialEvent();
            }
        });
        builder.setNextActivity(Splash2Activity.class);
        builder.build().showAndContinue();

        // Started after the hand-off call; its done callback only records the startup event.
        com.bridetor.core.startup.StartupHelper.run(this, new com.bridetor.core.startup.StartupHelper.Callback() {
            @Override
            public void onDone() {
                AdjustEvents.trackStartupEvent();
            }
        });
    }
}
