/*
 * Checks the start sequence: Splash1Activity starts Splash2Activity and finishes, the tutorial
 * pager shows its two titles in order, and the tutorial button changes from next to gotit and then
 * starts MainActivity as the tutorial finishes. Each started intent is caught by nextStarted and
 * then used to build the next activity, so the screens are chained as on a phone.
 */
package com.zaltefen.webmessagingapps2019.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zaltefen.webmessagingapps2019.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

    /** Ads answer on background threads. */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        // Up to 100 rounds that run the main-looper tasks already due and then sleep 100 ms, about
        // ten seconds in all, and it fails the test if nothing starts.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no activity started");
    }

    @Test
    public void splashThenTutorialThenHome() throws InterruptedException {
        Splash1Activity splash1 = Robolectric.buildActivity(Splash1Activity.class).setup().get();
        // The interstitial (on in the defaults) gets no fill; the flow goes on.
        Intent toTutorial = nextStarted(splash1);
        assertEquals(Splash2Activity.class.getName(), toTutorial.getComponent().getClassName());
        assertTrue(splash1.isFinishing());

        Splash2Activity tutorial = Robolectric.buildActivity(Splash2Activity.class, toTutorial).setup().get();
        ViewGroup pager = tutorial.findViewById(com.bridetor.core.R.id.tutorial_pager);
        // Page 0 is expected to carry tut_title_2 and page 1 tut_title_1.
        assertEquals(tutorial.getString(R.string.tut_title_2), pageTitle(pager, 0));
        assertEquals(tutorial.getString(R.string.tut_title_1), pageTitle(pager, 1));

        Button next = tutorial.findViewById(com.bridetor.core.R.id.tutorial_next);
        assertEquals(tutorial.getString(R.string.next), next.getText().toString());
        next.performClick();
        // Idles so that the work posted by the click runs before the label is read.
        ShadowLooper.idleMainLooper();
        assertEquals(tutorial.getString(R.string.gotit), next.getText().toString());
        // The second click, on the last page, is the one expected to start the home screen.
        next.performClick();

        Intent toHome = nextStarted(tutorial);
        assertEquals(MainActivity.class.getName(), toHome.getComponent().getClassName());
        assertTrue(tutorial.isFinishing());
    }

    private static String pageTitle(ViewGroup pager, int page) {
        // Reads tutorial_title inside the pager's child at that index, so it depends on the pages
        // being direct children in page order.
        return ((TextView) pager.getChildAt(page).findViewById(R.id.tutorial_title)).getText().toString();
    }
}
