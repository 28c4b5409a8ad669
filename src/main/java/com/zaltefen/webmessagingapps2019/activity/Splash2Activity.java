/*
 * Fills in the hooks of a tutorial activity: an XL native ad and a standard banner for the
 * containers it is given, two tutorial pages, the page styling, and an interstitial manager that
 * names MainActivity as the next screen. Each ad reports its events to AdjustEvents under its own
 * kind.
 */
package com.zaltefen.webmessagingapps2019.activity;

import android.widget.LinearLayout;

import com.bridetor.core.AdManager;
import com.bridetor.core.Adapter;
import com.bridetor.core.BannerLoader;
import com.bridetor.core.NativeLoader;
import com.bridetor.core.tutorial.ContentPosition;
import com.bridetor.core.tutorial.TutorialOptions;
import com.google.android.gms.ads.AdSize;
import com.zaltefen.webmessagingapps2019.R;
import com.zaltefen.webmessagingapps2019.common.AdjustEvents;

import lib.ads.network.BannerAds;
import lib.ads.network.NativeAds;

public class Splash2Activity extends com.bridetor.core.tutorial.TutorialActivity {

    @Override
    protected void addNativeBanner(LinearLayout container) {
        // Uses the XL native type; its events count as splash native events, not as the main
        // screen's native events.
        new NativeAds(this, container,
                "s2_native_admob_banner_enabled")
                .setType(NativeAds.Type.NATIVE_XL)
                .setListener(new NativeLoader.Listener() {
                    @Override
                    public void onAdEvent(String tag) {
                        AdjustEvents.trackSplashNativeEvent();
                    }
                })
                .load("s2_native_admob_banner_id");
    }

    @Override
    protected void addBanner(LinearLayout container) {
        // Fixed standard banner size; its events count as ordinary banner events.
        new BannerAds(this, container,
                "s2_admob_banner_enabled")
                .setSize(AdSize.BANNER)
                .setListener(new BannerLoader.Listener() {
                    @Override
                    public void onAdEvent(String tag) {
                        AdjustEvents.trackBannerEvent();
                    }
                })
                .load("s2_admob_banner_id");
    }

    @Override
    protected void addTutorialPages() {
        // Each page takes a title, a text, a drawable and a remote animation address. tut2 is
        // added before tut1.
        addPage(R.string.tut_title_2, R.string.tut2, R.drawable.tut2, "https://media.example/raw/vs8br0.gif");
        addPage(R.string.tut_title_1, R.string.tut1, R.drawable.tut1, "https://media.example/raw/4z29g8.gif");
    }

    @Override
    protected TutorialOptions createTutorialConfig() {
        TutorialOptions config = new TutorialOptions(this);
        // Two positions, one for each page added in addTutorialPages, while the page colours array
        // has a single entry. The colour arguments are resource ids, not colour values.
        config.setPositions(new ContentPosition[]{ContentPosition.TOP, ContentPosition.TOP})
                .setBackgroundColor(android.R.color.transparent)
                .setDescriptionColor(R.color.colorTutDesc)
                .setNextText(R.string.next)
                .setDoneText(R.string.gotit)
                .setTextSize(15)
                .setPageColors(new int[]{R.color.colorWhite})
                .setPadding(0, 0, 0, 0)
                .setPageLayout(com.zaltefen.webmessagingapps2019.R.layout.page_custom_tutorial);

        return config;
    }

    @Override
    protected com.bridetor.core.AdManagerBuilder createMainConfig() {
        com.bridetor.core.AdManagerBuilder  builder = new com.bridetor.core.AdManagerBuilder(this);
        // Interstitial keyed by the s2 flags; its events count as interstitial events.
        builder.add(new lib.ads.network.InterstitialAdapter("s2_admob_enabled")
                .withId("s2_admob_id"));
        builder.setAdEventListener(new AdManager.AdEventListener() {
            @Override
            public void onAdEvent(int priority, Class<? extends Adapter> adProvider, String tag) {
                AdjustEvents.trackInterstitialEvent();
            }
        });
        // MainActivity is the next screen, and MainActivity's tutorial drawer item starts this
        // activity again.
        builder.setNextActivity(MainActivity.class);

        return builder;
    }
}
