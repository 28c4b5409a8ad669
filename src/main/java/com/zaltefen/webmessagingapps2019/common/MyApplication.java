/*
 * Starts the app's shared services when the process starts. onCreate loads the default settings
 * into ConfigStore, then starts the easy-access button, periodic notification, stickers, GIF,
 * unseen, news and menu modules. Last it initializes Flurry, OneSignal and Adjust, in that order.
 * The stickers, GIF, AdManager and menu builders each receive this object as their AdSettings, so
 * they can call back into showTopBanner and showBottomBanner with a layout to fill. Adjust
 * lifecycle forwarding is registered inside initAdjust.
 */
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
import androidx.multidex.MultiDexApplication;

import com.bridetor.colorcallscreen.activities.ColorCallScreenActivity;
import com.bridetor.core.AdSettings;
import com.bridetor.core.BannerLoader;
import com.bridetor.core.NativeLoader;
import com.bridetor.core.easyaccess.EasyAccess;
import com.bridetor.news.activities.NewsActivity;
import com.bridetor.periodicnotification.PeriodicNotification;
import com.bridetor.unseen.activities.UnseenActivity;
import com.bridetor.wastickers.StickersConfig;
import com.flurry.android.FlurryAgent;
import com.zaltefen.webmessagingapps2019.R;
import com.onesignal.OneSignal;

import app.ads.config.AdConfig;
import app.gif.GifsConfig;
import app.menu.MenuConfig;
import app.menu.ModuleMenuItem;
import app.res.AdManager;
import lib.ads.config.ConfigStore;
import lib.ads.network.BannerAds;
import lib.ads.network.NativeAds;

import java.util.ArrayList;

/**
 * Implements the two callbacks showTopBanner and showBottomBanner declared by AdSettings; each
 * fills a layout handed in by the caller and reports a fill through AdjustEvents.
 */
public class MyApplication extends MultiDexApplication implements AdSettings {
    @Override
    public void onCreate() {
        super.onCreate();

        // Receives the shared defaults map, whose entries include the keys showTopBanner() and
        // showBottomBanner() pass by name, such as "libs_admob_banner_enabled".
        new ConfigStore.Builder(DefaultSettings.getDefaults())
                .start();

        // Like every module below, this one starts after ConfigStore, so the defaults map is
        // already in place. The easy-access entry is given the app name and easy_access_text
        // string resources. setIcon is called before start, so the builder already holds the icon
        // when it starts.
        EasyAccess.EasyAccessBuilder buttonBuilder = new EasyAccess.EasyAccessBuilder(
                this
                , R.string.app_name
                , R.string.easy_access_text
        );
        buttonBuilder.setIcon(R.drawable.ic_app);
        buttonBuilder
                .start();

        new PeriodicNotification.PeriodicNotificationBuilder(this).start();

        // The stickers, GIF, AdManager and menu builders get setAdSettings(this) before start, so
        // each holds this object when it starts. The easy-access, notification and news builders
        // get none.
        StickersConfig.StickersConfigBuilder wastickersBuilder = new StickersConfig.StickersConfigBuilder(this);
        wastickersBuilder.setAdSettings(this);
        wastickersBuilder.start();

        // The GIF module needs a Giphy API key, which is read here from the giphy_api_key string
        // resource.
        GifsConfig.GifsConfigBuilder gifsBuilder = new GifsConfig.GifsConfigBuilder(this, getString(R.string.giphy_api_key));
        gifsBuilder.setAdSettings(this);
        gifsBuilder.start();

        AdManager.AdManagerBuilder unseenBuilder = new AdManager.AdManagerBuilder(this);
        unseenBuilder.setAdSettings(this);
        unseenBuilder
                .start();

        // The news builder takes its key and publisher id from two string resources when it is
        // constructed.
        AdConfig.AdConfigBuilder newsBuilder = new AdConfig.AdConfigBuilder(
                this,
                getString(R.string.the_start_magazine_key),
                getString(R.string.the_start_magazine_publisher_id));
        newsBuilder.start();

        // Menu items are built first and passed with setItems before start, together with this
        // object as AdSettings.
        ArrayList<ModuleMenuItem> menuItems = createMenuItems();
        MenuConfig.MenuConfigBuilder menuBuilder = new MenuConfig.MenuConfigBuilder(this);
        menuBuilder.setAdSettings(this);
        menuBuilder.setItems(menuItems);
        menuBuilder.start();

        // Order matters: initAdjust reads the OneSignal user id, so initOneSignal has to run
        // before it.
        initFlurry();
        initOneSignal();
        initAdjust();
    }

    private void initAdjust() {
        // Adjust is configured for the production environment with the app token given here.
        AdjustConfig config = new AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION);
        // app secret: secret id followed by its four info values
        config.setAppSecret(1L, 0L, 0L, 0L, 0L);
        config.setLogLevel(LogLevel.VERBOSE);
        // Adjust.onCreate runs before the lifecycle callbacks are registered, so every forwarded
        // onResume and onPause reaches an Adjust that has already been created.
        Adjust.onCreate(config);
        // Registration happens inside Application.onCreate, before the first activity is created,
        // so that activity's resume is already forwarded.
        registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
        // The user id from OneSignal's current subscription status is passed to Adjust as the push
        // token, with this application as context.
        String oneSignalUserId = OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserId();
        Adjust.setPushToken(oneSignalUserId, this);
    }

    /**
     * Forwards only resume and pause to Adjust; the other five lifecycle callbacks are empty.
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
     * Must run before initAdjust, which reads the user id from OneSignal.
     */
    private void initOneSignal() {
        // Notifications that arrive while the app is in focus are shown as regular notifications.
        // The device is unsubscribed when the user disables notifications, and init ends the
        // builder chain.
        OneSignal.Builder builder = OneSignal.startInit(this);
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builder.unsubscribeWhenNotificationsAreDisabled(true);
        builder.init();
    }

    private void initFlurry() {
        // Flurry records uncaught exceptions and uses a 10000 ms, or 10 second, session
        // continuation window. Its API key comes from the flurry_api_key resource.
        new FlurryAgent.Builder()
                .withLogEnabled(true)
                .withCaptureUncaughtExceptions(true)
                .withContinueSessionMillis(10000)
                .withLogLevel(Log.VERBOSE)
                .build(this, getString(R.string.flurry_api_key));
    }

    /**
     * Builds three menu entries: unseen, color call screen and news. Each pairs a string resource,
     * an icon and an intent for its activity.
     */
    private ArrayList<ModuleMenuItem> createMenuItems() {
        ArrayList<ModuleMenuItem> menuItems = new ArrayList<>();
        Intent unseenIntent = new Intent(this, UnseenActivity.class);
        // The intent is created with the application as context, and Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from outside an activity. The other two
        // intents set it for the same reason.
        unseenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ModuleMenuItem unseenMenuItem = new ModuleMenuItem(
                R.string.menu_unseen,
                R.drawable.ic_secret,
                unseenIntent
        );

        Intent callScreenIntent = new Intent(this, ColorCallScreenActivity.class);
        callScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ModuleMenuItem callScreenMenuItem = new ModuleMenuItem(
                R.string.menu_color_caller_screen,
                R.drawable.ic_call_screen,
                callScreenIntent
        );

        Intent newsIntent = new Intent(this, NewsActivity.class);
        newsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ModuleMenuItem newsMenuItem = new ModuleMenuItem(
                R.string.menu_news,
                R.drawable.ic_news_hamb,
                newsIntent
        );

        // The list keeps the order of these adds: unseen, then call screen, then news.
        menuItems.add(unseenMenuItem);
        menuItems.add(callScreenMenuItem);
        menuItems.add(newsMenuItem);

        return menuItems;
    }

    @Override
    public void showTopBanner(Activity activity, LinearLayout bannerLayout) {
        // The enabled-flag key here and the id key passed to load() are both entries in
        // DefaultSettings. A fill calls trackBannerEvent, and the tag is ignored.
        BannerAds bannerAds = new BannerAds(activity, bannerLayout, "libs_admob_banner_enabled");
        bannerAds.setListener(new BannerLoader.Listener() {
            @Override
            public void onAdEvent(String tag) {
                AdjustEvents.trackBannerEvent();
            }
        });
        // The listener is set before load, so it is already in place for the fill this request
        // produces.
        bannerAds.load("libs_admob_banner_id");
    }

    @Override
    public void showBottomBanner(Activity activity, LinearLayout nativeLayout) {
        // Same pattern for the native banner, with keys "libs_native_admob_banner_enabled" and
        // "libs_native_admob_banner_id"; a fill calls trackMainNativeEvent.
        NativeAds nativeAds = new NativeAds(activity, nativeLayout, "libs_native_admob_banner_enabled");
        // The native banner type is set before load, so the request is made with that type.
        nativeAds
                .setType(NativeAds.Type.NATIVE_BANNER);
        nativeAds
                .setListener(new NativeLoader.Listener() {
                    @Override
                    public void onAdEvent(String tag) {
                        AdjustEvents.trackMainNativeEvent();
                    }
                });
        nativeAds.load("libs_native_admob_banner_id");
    }
}
