/*
 * Hosts the main screen: a drawer, a toolbar, a navigation host and the ad units placed around
 * them. onCreate binds the layout, wires the drawer toggle and the NavController, and calls
 * setupAds last, because the ads fill containers in the binding. A drawer pick that is not already
 * checked starts a feature activity or navigates the graph, then shows the menu interstitial and
 * closes the drawer after a delay. The static setRedirect stores a package, label and icon and
 * shows the redirect interstitial. The interstitial's after-ad listener turns the icon into PNG
 * bytes and opens PackNameRedirectingActivity for that package.
 */
package com.zaltefen.webmessagingapps2019.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import app.databinding.ActivityMainBinding;

import com.bridetor.colorcallscreen.activities.ColorCallScreenActivity;
import com.bridetor.core.AdManager;
import com.bridetor.core.Adapter;
import com.bridetor.core.BannerLoader;
import com.bridetor.core.DummyAdapter;
import com.bridetor.core.NativeLoader;
import com.bridetor.core.ShareUtils;
import com.bridetor.gifs.activities.GifsActivity;
import com.bridetor.news.activities.NewsActivity;
import com.bridetor.unseen.activities.UnseenActivity;
import com.bridetor.wastickers.activities.WAStickersActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zaltefen.webmessagingapps2019.R;
import com.zaltefen.webmessagingapps2019.common.AdjustEvents;
import com.zaltefen.webmessagingapps2019.fragment.MainFragmentDirections;

import lib.ads.network.NativeAds;

import java.io.ByteArrayOutputStream;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Set in onCreate before anything else reads it; setupAds and the drawer handlers reach their
     * views through it.
     */
    public ActivityMainBinding binding;
    /**
     * Looked up from my_nav_host_fragment in onCreate; the drawer items that stay inside this
     * activity navigate through it.
     */
    NavController navController;

    /**
     * Built per instance in setupAds and shown after every drawer pick that gets past the
     * isChecked guard.
     */
    com.bridetor.core.AdManager menuAdManager;
    /**
     * Static so the static setRedirect and clearRedirect can reach it. It is assigned only in
     * setupAds, so a MainActivity must have been created before either method is called.
     */
    static com.bridetor.core.AdManager redirectAdManager;

    /**
     * Target of the pending redirect. The after-ad listener acts only when it is non-empty, and
     * clearRedirect nulls it so the ad still shows but nothing is launched.
     */
    static String redirectPackage;
    static String redirectLabel;
    /**
     * Resolved only when the redirect fires. The label and icon keep their old values after
     * clearRedirect, but nothing reads them while the package is null.
     */
    static int redirectIconRes;

    /**
     * Created in onCreate and used only to log the toolbar news click.
     */
    private FirebaseAnalytics analytics;

    /**
     * Builds the redirect and menu interstitial managers, then starts the native, banner and
     * custom banner units, each in its own binding container. Ends with the delayed interstitial
     * that leads into the enjoy popup. Each unit is given its enabled key first and its id or URL
     * keys at load.
     */
    private void setupAds () {
        com.bridetor.core.AdManagerBuilder redirectBuilder = new com.bridetor.core.AdManagerBuilder(this);
        redirectBuilder.add(new DummyAdapter());
        redirectBuilder.add(new lib.ads.network.InterstitialAdapter("main_item_click_admob_enabled").withId("main_item_click_admob_id"));
        redirectBuilder.setAfterAdListener(new AdManager.AfterAdListener() {
            @Override
            public void onAfterAd(int priority, Class<? extends Adapter> adProvider, boolean isShown, boolean isPermitted) {
                // Both conditions must hold. TextUtils.isEmpty treats null and "" alike, so after
                // clearRedirect the ad is shown and no redirect follows.
                if (isPermitted && !TextUtils.isEmpty(redirectPackage)) {
                    // The icon is resolved and rasterised here, not in setRedirect, so the
                    // conversion runs only for a redirect that goes ahead.
                    Drawable d = getResources().getDrawable(redirectIconRes);
                    Bitmap bitmap = drawableToBitmap(d);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value 100 has no effect. The bytes carry the
                    // icon as a plain array, and PackNameRedirectingActivity decodes them back
                    // into a bitmap.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    byte[] byteArray = stream.toByteArray();

                    // Started from MainActivity.this, the instance whose setupAds built this
                    // listener; the target comes from the static fields as they are when the ad
                    // finishes.
                    PackNameRedirectingActivity.start(MainActivity.this,
                            redirectPackage, redirectLabel, byteArray);
                }
            }
        });
        redirectBuilder.setAdEventListener(new AdManager.AdEventListener() {
            @Override
            public void onAdEvent(int priority, Class<? extends Adapter> adProvider, String tag) {
                // Every event this manager reports counts as an interstitial event, whatever its
                // priority, provider or tag.
                AdjustEvents.trackInterstitialEvent();
            }
        });
        redirectAdManager = redirectBuilder.build();

        // Unlike the redirect manager, it has no after-ad listener. The drawer handler starts its
        // target before calling show(), so nothing is left to do after the ad.
        com.bridetor.core.AdManagerBuilder menuBuilder = new com.bridetor.core.AdManagerBuilder(this);
        menuBuilder.add(new DummyAdapter());
        menuBuilder.add(new lib.ads.network.InterstitialAdapter("main_menu_click_admob_enabled").withId("main_menu_click_admob_id"));
        menuBuilder.setAdEventListener(new AdManager.AdEventListener() {
            @Override
            public void onAdEvent(int priority, Class<? extends Adapter> adProvider, String tag) {
                AdjustEvents.trackInterstitialEvent();
            }
        });
        menuAdManager = menuBuilder.build();

        new NativeAds(this,
                binding.appBarMain.contentMain.admobNativeBannerContainer,
                "main_native_banner_admob_enabled")
                .setType(NativeAds.Type.NATIVE_BANNER)
                .setListener(new NativeLoader.Listener() {
                    @Override
                    public void onAdEvent(String tag) {
                        AdjustEvents.trackMainNativeEvent();
                    }
                })
                .load("main_native_banner_admob_id");


        new lib.ads.network.BannerAds(this,
                binding.appBarMain.contentMain.admobBannerContainer,
                "main_admob_banner_enabled")
                .setListener(new BannerLoader.Listener() {
                    @Override
                    public void onAdEvent(String tag) {
                        AdjustEvents.trackBannerEvent();
                    }
                })
                .load("main_admob_banner_id");


        // The custom banner takes two keys at load: one for the click URL and one for the image
        // URL.
        new lib.ads.custom.CustomBanner(this,
                binding.appBarMain.contentMain.customBannerContainer,
                "main_custom_banner_enabled")
                .load(
                        "main_custom_banner_click_url",
                        "main_custom_banner_image_url"
                );

        // Delayed interstitial, given 3000 as its first argument. The finish callback ignores
        // isShown, so the enjoy popup is built whether or not the ad appeared.
        lib.ads.network.DelayedAd.show(3000, this,
                "main_3sec_admob_enabled",
                "main_3sec_admob_id",
                new lib.ads.network.DelayedAd.OnFinishListener() {
                    @Override
                    public void onFinish(boolean isShown) {

                        // The popup calls back into this provider. It builds the popup's own
                        // interstitial manager for the popup's activity and fills the given root
                        // with a native ad; both report enjoy-popup events.
                        com.bridetor.popupenjoy.popup.EnjoyAdProvider popupProvider = new com.bridetor.popupenjoy.popup.EnjoyAdProvider() {
                            @Override
                            public com.bridetor.core.AdManagerBuilder createAdManagerBuilder(Activity activity) {

                                com.bridetor.core.AdManagerBuilder popupBuilder = new com.bridetor.core.AdManagerBuilder(activity);
                                popupBuilder.add(new lib.ads.network.InterstitialAdapter("main_enjoy_popup_enabled")
                                        .withId("main_enjoy_popup_id")
                                );
                                popupBuilder.setAdEventListener(new AdManager.AdEventListener() {
                                    @Override
                                    public void onAdEvent(int priority, Class<? extends Adapter> adProvider, String tag) {
                                        AdjustEvents.trackEnjoyPopupEvent();
                                    }
                                });
                                return popupBuilder;
                            }

                            @Override
                            public void addNativeAd(Activity activity, LinearLayout root) {
                                new NativeAds(activity, root,
                                        "main_enjoy_popup_native_enabled")
                                        .setListener(new NativeLoader.Listener() {
                                            @Override
                                            public void onAdEvent(String tag) {
                                                AdjustEvents.trackEnjoyPopupEvent();
                                            }
                                        })
                                        .load("main_enjoy_popup_native_id");
                            }
                        };

                        // Closing the enjoy popup opens the promo popup, whatever isEnjoy says.
                        com.bridetor.popupenjoy.popup.CloseListener onClose = new com.bridetor.popupenjoy.popup.CloseListener() {
                            @Override
                            public void onClose(boolean isEnjoy) {
                                new com.bridetor.popuppromo.popup.PromoPopup(MainActivity.this)
                                        .build().show();
                            }
                        };

                        com.bridetor.popupenjoy.popup.EnjoyPopup enjoyPopup = new com.bridetor.popupenjoy.popup.EnjoyPopup(MainActivity.this,
                                popupProvider);
                        enjoyPopup.setCloseListener(onClose);

                        enjoyPopup.build().show();
                    }
                },
                new lib.ads.network.DelayedAd.AdEventListener() {
                    @Override
                    public void onAdEvent() {
                        AdjustEvents.trackInterstitialEvent();
                    }
                });


    }

    private void openMarketPage() {
        Intent viewIntent =
                new Intent(Intent.ACTION_VIEW,
                        Uri.parse(
                                "market://details?id=" + getPackageName())
                );
        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(viewIntent);
        } catch (ActivityNotFoundException e) {
            // No app on the device handles store links, so nothing opens.
        }
    }

    /**
     * Records the target and shows the redirect interstitial right away. The launch happens later,
     * in the after-ad listener, which reads these static fields at that moment. A second call
     * before the ad finishes therefore replaces the target.
     */
    public static void setRedirect(String packageName, int iconRes, String packageLabel) {
        MainActivity.redirectPackage = packageName;
        MainActivity.redirectIconRes = iconRes;
        MainActivity.redirectLabel = packageLabel;
        redirectAdManager.show();
    }

    /**
     * Shows the same interstitial without a redirect: with the package nulled, the after-ad
     * listener skips the launch.
     */
    public static void clearRedirect() {
        MainActivity.redirectPackage = null;
        redirectAdManager.show();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Because the drawer layout is passed in, pressing up on a top-level destination opens the
        // drawer instead of going back.
        return NavigationUI.navigateUp(navController, binding.drawerLayout);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open start-side drawer; the default back behaviour runs only when
        // the drawer is closed.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before the toolbar, drawer and navigation lookups below and
        // before setupAds.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        setSupportActionBar(binding.appBarMain.toolbar);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this,
                binding.drawerLayout,
                binding.appBarMain.toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);

        binding.drawerLayout.addDrawerListener(toggle);
        // Matches the toggle icon to the drawer's current open or closed state.
        toggle.syncState();

        // Navigation setup
        navController = Navigation.findNavController(this, R.id.my_nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(this, navController, binding.drawerLayout);

        // Built from the graph, so only the graph's start destination is top-level. That
        // destination shows the drawer icon; every other destination shows an up arrow.
        AppBarConfiguration.Builder appBarConfigurationBuilder =
                new AppBarConfiguration.Builder(navController.getGraph());
        appBarConfigurationBuilder.setDrawerLayout(binding.drawerLayout);
        AppBarConfiguration appBarConfiguration =
                appBarConfigurationBuilder.build();

        NavigationUI.setupWithNavController(binding.appBarMain.toolbar, navController, appBarConfiguration);
        // A null tint list keeps each drawer icon in its own colours instead of tinting it.
        binding.navView.setItemIconTintList(null);
        // The activity handles drawer picks itself instead of letting NavigationUI route them by
        // menu id.
        binding.navView.setNavigationItemSelectedListener(this);


        analytics = FirebaseAnalytics.getInstance(this);

        // Runs last because it fills containers in the binding set above.
        setupAds();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater()
                .inflate(R.menu.toolbar_menu, menu);
        // Returning true makes the inflated toolbar menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the news item is handled here; every other item goes to the superclass.
        if (id == R.id.news) {
            NewsActivity.start(this);
            // Logged with a null bundle, so the event carries no parameters.
            analytics.logEvent("home_news_click", null);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuitem) {
        int id = menuitem.getItemId();
        // A pick that is already checked does nothing: no navigation, no ad, and the drawer stays
        // open.
        if (!menuitem.isChecked()) {
            switch (id) {
                case R.id.nav_stickers:
                    WAStickersActivity.start(this);
                    break;
                case R.id.nav_news:
                    NewsActivity.start(this);
                    break;
                case R.id.nav_gifs:
                    GifsActivity.start(this);
                    break;
                case R.id.nav_social_platforms:
                    // Each messenger-fragment item passes a category number and a title: social 1,
                    // instant messengers 2, business 3, video calls 4, chat gamers 5. For example,
                    // nav_business_platforms sends 3 with the fragment_business_platforms string.
                    navController.navigate(MainFragmentDirections
                            .actionMainFragmentToMessengerFragment(
                                    1,
                                    getResources().getString(R.string.fragment_social_platforms)
                            ));
                    break;
                case R.id.nav_business_platforms:
                    navController.navigate(MainFragmentDirections
                            .actionMainFragmentToMessengerFragment(
                                    3,
                                    getResources().getString(R.string.fragment_business_platforms)
                            ));
                    break;
                case R.id.nav_instant_messengers:
                    navController.navigate(MainFragmentDirections
                            .actionMainFragmentToMessengerFragment(
                                    2,
                                    getResources().getString(R.string.fragment_instant_messengers)
                            ));
                    break;
                case R.id.nav_video_calls_apps:
                    navController.navigate(MainFragmentDirections
                            .actionMainFragmentToMessengerFragment(
                                    4,
                                    getResources().getString(R.string.fragment_video_calls_apps)
                            ));
                    break;
                case R.id.nav_chat_gamers:
                    navController.navigate(MainFragmentDirections
                            .actionMainFragmentToMessengerFragment(
                                    5,
                                    getResources().getString(R.string.fragment_chat_gamers)
                            ));
                    break;
                case R.id.nav_color_caller_screen:
                    ColorCallScreenActivity.start(this);
                    break;
                case R.id.nav_unseen:
                    UnseenActivity.start(this);
                    break;
                case R.id.nav_statistic:
                    // Statistics and settings navigate straight to their destination ids, not
                    // through generated directions.
                    navController.navigate(R.id.statisticsFragment);
                    break;
                case R.id.nav_settings:
                    navController.navigate(R.id.settingsFragment);
                    break;

                case R.id.nav_share:
                    ShareUtils.shareText(this,
                            getResources().getString(R.string.share_text));
                    AdjustEvents.trackShareEvent();
                    break;
                case R.id.nav_tutorial:
                    // Replays the tutorial by starting Splash2Activity and finishing this
                    // activity; Splash2Activity's main config names MainActivity as its next
                    // activity.
                    Intent intent = new Intent(MainActivity.this, Splash2Activity.class);
                    startActivity(intent);
                    finish();
                    break;
                case R.id.nav_rate:
                    openMarketPage();
                    AdjustEvents.trackRateEvent();
                    break;
            }
            // Runs after every unchecked pick once its action has started, including ids that
            // match no case.
            menuAdManager.show();
            // The drawer closes 300 ms later, after the ad has been asked to show.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.drawerLayout.closeDrawers();
                }
            }, 300);
        }

        // Returning false tells NavigationView not to mark the item as selected.
        return false;
    }

    /**
     * Turns any drawable into a bitmap so it can be compressed to PNG.
     */
    private Bitmap drawableToBitmap(Drawable d) {
        if (d instanceof BitmapDrawable) {
            // A BitmapDrawable's own bitmap is returned as it is, not copied.
            return ((BitmapDrawable)d).getBitmap();
        }
        int width = d.getIntrinsicWidth();
        // A drawable with no intrinsic size, which reports -1 (a plain colour, for example), gets
        // a 1-pixel side. A 24dp vector at density 2 gives 48.
        width = width > 0 ? width : 1;
        int height = d.getIntrinsicHeight();
        height = height > 0 ? height : 1;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds match the canvas, so the drawable fills the whole bitmap, shrinking to 1x1 when
        // it has no size.
        d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        d.draw(canvas);

        return bitmap;
    }
}
