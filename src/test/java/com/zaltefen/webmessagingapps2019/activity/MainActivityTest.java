/*
 * Drives MainActivity through its drawer, lists, icons, settings switch and startup popups, and
 * checks what each shows or starts. The @Before method puts one default setting and then builds a
 * fresh activity for every test. The helpers act as a user: drawer taps a menu item, list lays out
 * a RecyclerView so its rows exist, tapRow clicks a row by name, and waitFor retries a check.
 * Started intents are read back one at a time from the activity's shadow.
 */
package com.zaltefen.webmessagingapps2019.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bridetor.colorcallscreen.util.FlashManager;
import com.zaltefen.webmessagingapps2019.R;
import com.zaltefen.webmessagingapps2019.common.DefaultSettings;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The home screen's jobs, started from MainActivity and its drawer as a user does. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Replaced by start before each test and read by every helper.
     */
    MainActivity activity;

    @Before
    public void start() {
        // The store MyApplication started reads this map.
        DefaultSettings.getDefaults().put("userad_title", "Promo");
        // Built after the put so that the promo popup, checked in the last test, shows the "Promo"
        // title.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    void drawer(int id) {
        // performIdentifierAction with flags 0 runs the item as a tap on it, and the idle lets the
        // navigation it posts finish.
        activity.binding.navView.getMenu().performIdentifierAction(id, 0);
        ShadowLooper.idleMainLooper();
    }

    RecyclerView list(int id) {
        RecyclerView list = activity.findViewById(id);
        // A RecyclerView outside a laid-out window has no child rows, and measuring with 0 specs
        // (UNSPECIFIED) and laying out 1000 by 4000 pixels makes it bind the rows that fit, so
        // getChildAt works.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    /** Taps the row showing the name in a messenger list. */
    void tapRow(RecyclerView list, String name) {
        // Only rows bound by list's 4000 pixel layout are searched, and a name further down fails
        // with "not listed".
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.messenger_name);
            if (label.getText().toString().equals(name)) {
                list.getChildAt(i).performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Checks first, so a condition that is already true returns at once; otherwise it makes up
        // to 250 tries 40 ms apart, about ten seconds, idling the looper between them.
        for (int i = 0; i < 250; i++) {
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(40);
            ShadowLooper.idleMainLooper();
        }
        throw new AssertionError("timed out");
    }

    String title() {
        return activity.binding.appBarMain.toolbar.getTitle().toString();
    }

    @Test
    public void drawerCategoryShowsItsApps() {
        drawer(R.id.nav_chat_gamers);
        assertEquals("Chat for Gamers", title());
        RecyclerView list = list(R.id.rvApps);
        // The gamers category is expected to list 8 apps, with Discord first.
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("Discord", ((TextView) list.getChildAt(0).findViewById(R.id.messenger_name)).getText());
    }

    @Test
    public void homeIconOfAWebLoginAppOpensTheWebLogin() {
        RecyclerView social = list(R.id.rvSocialPlatforms);
        assertEquals(21, social.getAdapter().getItemCount());
        // Child 1 is the second row, Instagram; its icon opens the web login inside the app rather
        // than starting another activity.
        social.getChildAt(1).findViewById(R.id.imageViewApp).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Instagram", title());
        // The nav host's primary navigation fragment is expected to have a WebView as its root
        // view, hence the cast.
        WebView web = (WebView) activity.getSupportFragmentManager()
                .findFragmentById(R.id.my_nav_host_fragment).getChildFragmentManager()
                .getPrimaryNavigationFragment().getView();
        assertEquals("https://www.instagram.com/accounts/login/", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void packageAppRedirectsToItsStorePageAndIsCounted() throws InterruptedException {
        drawer(R.id.nav_instant_messengers);
        tapRow(list(R.id.rvApps), "KakaoTalk");
        // A package-based app goes first through PackNameRedirectingActivity, not straight to the
        // store.
        Intent redirect = shadowOf(activity).getNextStartedActivity();
        assertEquals(PackNameRedirectingActivity.class.getName(), redirect.getComponent().getClassName());

        PackNameRedirectingActivity opener = Robolectric.buildActivity(PackNameRedirectingActivity.class, redirect).setup().get();
        assertEquals("KakaoTalk", ((TextView) opener.findViewById(R.id.opener_splash_title)).getText());
        // Advances the main clock by two seconds so that the opener's delayed store redirect runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("market://details?id=com.kakao.talk", shadowOf(opener).getNextStartedActivity().getDataString());
        assertTrue(opener.isFinishing());

        // The click count is written off the main thread, so the statistics screen is reopened on
        // each try until it shows exactly one row with 1 click.
        waitFor(() -> {
            drawer(R.id.nav_statistic);
            RecyclerView stats = list(R.id.rvStatistics);
            return stats.getChildCount() == 1 && ((TextView) stats.getChildAt(0)
                    .findViewById(R.id.messenger_clicks_statistics)).getText().toString().equals("1");
        });
        TextView date = list(R.id.rvStatistics).getChildAt(0).findViewById(R.id.messengerDate_statistics);
        // Only checks that some date text was set, not its format.
        assertTrue(date.getText().length() > 1);
    }

    @Test
    public void settingsShowAndWriteTheFlashSetting() {
        // Sets the flag off first so the switch starts unchecked whatever earlier state the
        // manager held.
        FlashManager flash = FlashManager.getInstance(activity);
        flash.setFlashEnabled(false);
        drawer(R.id.nav_settings);
        assertEquals(activity.getString(R.string.title_settings), title());
        SwitchCompat flashSwitch = (SwitchCompat) activity.getSupportFragmentManager()
                .findFragmentById(R.id.my_nav_host_fragment).getChildFragmentManager()
                .getPrimaryNavigationFragment().getView();
        assertFalse(flashSwitch.isChecked());
        // The assertion right after the click expects the settings screen to write the new value
        // into FlashManager at once.
        flashSwitch.performClick();
        assertTrue(FlashManager.getInstance(activity).isFlashEnabled());
    }

    @Test
    public void shareAndRateStartTheirIntents() {
        drawer(R.id.nav_share);
        // Sharing goes through a chooser, and the share intent itself travels in the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.share_text), share.getStringExtra(Intent.EXTRA_TEXT));

        drawer(R.id.nav_rate);
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void closingTheEnjoyPopupOpensThePromoPopup() {
        // Advances the clock three seconds so the delayed enjoy popup has been shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Dialog enjoy = ShadowDialog.getLatestDialog();
        assertTrue(enjoy.isShowing());
        ((AlertDialog) enjoy).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Closing the enjoy popup with its negative button must leave a different, newer dialog
        // showing; its title comes from the userad_title set in start.
        Dialog promo = ShadowDialog.getLatestDialog();
        assertNotSame(enjoy, promo);
        assertTrue(promo.isShowing());
        assertEquals("Promo", ((TextView) promo.findViewById(androidx.appcompat.R.id.alertTitle)).getText());
    }
}
