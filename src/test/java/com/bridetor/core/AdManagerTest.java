/*
 * Checks that AdManager ends a step for each adapter in turn even when no ad is shown. It
 * registers a dummy adapter and an interstitial adapter and calls show twice. It then records
 * every after-ad callback and expects one per call, in adapter order.
 */
package com.bridetor.core;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import lib.ads.network.InterstitialAdapter;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    /** The adapters take turns; an interstitial that never fills still ends its step, not shown. */
    @Test
    public void afterAdFollowsEveryTurnWhenNothingFills() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> ends = new ArrayList<>();
        AdManagerBuilder builder = new AdManagerBuilder(activity);
        builder.add(new DummyAdapter());
        // On in the defaults.
        builder.add(new InterstitialAdapter("main_item_click_admob_enabled").withId("main_item_click_admob_id"));
        builder.setAfterAdListener(new AdManager.AfterAdListener() {
            @Override
            public void onAfterAd(int priority, Class<? extends Adapter> adProvider, boolean isShown, boolean isPermitted) {
                // Each end is recorded as "priority adapter-name shown permitted", so the whole
                // sequence can be compared as one string.
                ends.add(priority + " " + adProvider.getSimpleName() + " " + isShown + " " + isPermitted);
            }
        });
        AdManager manager = builder.build();

        // Two calls are expected to use the two adapters in turn: the first ends with priority 0
        // on the dummy adapter, the second with priority 1 on the interstitial.
        manager.show();
        manager.show();
        // Waits up to about ten seconds in 100 ms steps and stops as soon as two ends are in; on a
        // timeout the assertion below reports what arrived.
        for (int i = 0; i < 100 && ends.size() < 2; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }

        assertEquals("[0 DummyAdapter false true, 1 InterstitialAdapter false true]", ends.toString());
    }
}
