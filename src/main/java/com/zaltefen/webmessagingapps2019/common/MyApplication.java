package com.zaltefen.webmessagingapps2019.common;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.bridetor.colorcallscreen.activities.ColorCallScreenActivity;
import com.bridetor.core.f_2;
import com.bridetor.core.h_2;
import com.bridetor.core.l_2;
import com.bridetor.news.activities.NewsActivity;
import com.bridetor.unseen.activities.UnseenActivity;
import com.bridetor.wastickers.e_2;
import com.flurry.android.FlurryAgent;
import com.zaltefen.webmessagingapps2019.R;
import com.onesignal.n1;

import e.a.a.d_2;
import app.res.g_2;

import java.util.ArrayList;

/**
 * Implements the two callbacks a and b declared by f_2; each fills a layout handed in by the
 * caller and reports a fill through AdjustEvents.
 */
public class MyApplication extends d.r.b implements f_2 {
    @Override
    public void onCreate() {
        // Runs before any builder below receives this as a context.
        super.onCreate();

        // Receives the shared defaults map, whose entries include the keys a() and b() pass by
        // name, such as "libs_admob_banner_enabled".
        new e.a.c.a.b(DefaultSettings.getDefaults())
                .a();

        com.bridetor.core.r.b.a buttonBuilder = new com.bridetor.core.r.b.a(
                this
                , R.string.app_name
                , R.string.easy_access_text
        );
        buttonBuilder.a(R.drawable.ic_app);
        buttonBuilder
                .a();

        new com.bridetor.periodicnotification.c_2.b(this).a();

        e_2.a wastickersBuilder = new e_2.a(this);
        wastickersBuilder.a(this);
        wastickersBuilder.a();

        e.a.e.a.a_2 profileBuilder = new e.a.e.a.a_2(this, getString(R.string.giphy_api_key));
        profileBuilder.a(this);
        profileBuilder.a();

        g_2.a messengerBuilder = new g_2.a(this);
        messengerBuilder.a(this);
        messengerBuilder
                .a();

        e.a.f.a.a_2 builder = new e.a.f.a.a_2(
                this,
                getString(R.string.the_start_magazine_key),
                getString(R.string.the_start_magazine_publisher_id));
        builder.a();

        // The list is built first, so menu order comes from createMenuItems: unseen, color call
        // screen, news.
        ArrayList<e.a.b.i.a> menuItems = createMenuItems();
        e.a.b.a.b menuBuilder = new e.a.b.a.b(this);
        menuBuilder.a(this);
        menuBuilder.a(menuItems);
        menuBuilder.a();

        // Order matters: initAdjust reads the OneSignal user id through n1, so initOneSignal has
        // to run before it.
        initFlurry();
        initOneSignal();
        initAdjust();
    }

    /**
     * Adjust is created in production mode, resume and pause are forwarded from every activity,
     * and the OneSignal id is sent as the push token.
     */
    private void initAdjust() {
        AdjustConfig config = new AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION);
        // app secret: secret id followed by its four info values
        config.setAppSecret(1L, 0L, 0L, 0L, 0L);
        config.setLogLevel(LogLevel.VERBOSE);
        Adjust.onCreate(config);
        // Registered right after Adjust.onCreate so the first activity resume is already
        // forwarded.
        registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
        // Reads the id set up by initOneSignal, which onCreate calls just before this method.
        String oneSignalUserId = n1.z().a().a();
        Adjust.setPushToken(oneSignalUserId, this);
    }

    /**
     * Only resume and pause reach Adjust; every other lifecycle event is a no-op.
     */
    private static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityStopped(Activity activity) {}

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

        @Override
        public void onActivityStarted(Activity activity) {}

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

        @Override
        public void onActivityDestroyed(Activity activity) {}
    }

    /**
     * Must run before initAdjust, which reads the user id from n1.
     */
    private void initOneSignal() {
        n1.p builder = n1.l(this);
        builder.a(n1.b0.Notification);
        builder.a(true);
        builder.a();
    }

    /**
     * A return within 10000 ms (10 s) of leaving the app continues the same Flurry session;
     * uncaught exceptions are captured as well.
     */
    private void initFlurry() {
        new FlurryAgent.Builder()
                .withLogEnabled(true)
                .withCaptureUncaughtExceptions(true)
                .withContinueSessionMillis(10000)
                .withLogLevel(Log.VERBOSE)
                .build(this, getString(R.string.flurry_api_key));
    }

    /**
     * Returns three items in display order: unseen, color call screen, news.
     */
    private ArrayList<e.a.b.i.a> createMenuItems() {
        ArrayList<e.a.b.i.a> menuItems = new ArrayList<>();
        Intent uintent = new Intent(this, UnseenActivity.class);
        // Android needs FLAG_ACTIVITY_NEW_TASK here because these intents are started from the
        // Application context, not from an Activity.
        uintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        e.a.b.i.a unseenMenuItem = new e.a.b.i.a(
                R.string.menu_unseen,
                R.drawable.ic_secret,
                uintent
        );

        Intent cintent = new Intent(this, ColorCallScreenActivity.class);
        cintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        e.a.b.i.a cscreenMenuItem = new e.a.b.i.a(
                R.string.menu_color_caller_screen,
                R.drawable.ic_call_screen,
                cintent
        );

        Intent nintent = new Intent(this, NewsActivity.class);
        nintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        e.a.b.i.a newsMenuItem = new e.a.b.i.a(
                R.string.menu_news,
                R.drawable.ic_news_hamb,
                nintent
        );

        menuItems.add(unseenMenuItem);
        menuItems.add(cscreenMenuItem);
        menuItems.add(newsMenuItem);

        return menuItems;
    }

    @Override
    public void a(Activity activity, LinearLayout bannerLayout) {
        // The enabled-flag key here and the id key passed to d() are both entries in
        // DefaultSettings. A fill calls trackEvent1, and provider is ignored.
        h_2<e.a.a.c_2> bannerAdBuider = new e.a.a.c_2(activity, bannerLayout, "libs_admob_banner_enabled");
        bannerAdBuider.a(new h_2.d_2() {
            @Override
            public void a(String provider) {
                AdjustEvents.trackEvent1();
            }
        });
        ((e.a.a.c_2) bannerAdBuider).d("libs_admob_banner_id");
    }

    @Override
    public void b(Activity activity, LinearLayout nativeContainer2) {
        // Same pattern for the native banner, with keys "libs_native_admob_banner_enabled" and
        // "libs_native_admob_banner_id"; a fill calls trackEvent4.
        d_2 nativeAdBuilder2 = new d_2(activity, nativeContainer2, "libs_native_admob_banner_enabled");
        nativeAdBuilder2
                .a(d_2.d_3.NATIVE_BANNER);
        nativeAdBuilder2
                .a(new l_2.d_2() {
                    @Override
                    public void a(String provider) {
                        AdjustEvents.trackEvent4();
                    }
                });
        ((d_2) nativeAdBuilder2).d("libs_native_admob_banner_id");
    }
}
