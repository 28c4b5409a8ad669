/*
 * Robolectric tests for two call screen rules. The first checks which background an incoming call
 * shows when a contact's own choice and a choice for all calls both exist. The second checks that
 * the endless scroll listener asks for each following page once as the list nears its end.
 */
package com.bridetor.colorcallscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.telephony.TelephonyManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ContactBean;
import app.util.EndlessScrollListener;
import app.util.SelectionManager;
import com.bridetor.colorcallscreen.api.BgModel;
import com.bridetor.colorcallscreen.service.PhoneStateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallScreenRulesTest {

    /**
     * Only imagePath is set; the tests read backgrounds back by the file name at the end of that
     * path.
     */
    static BgModel background(String imagePath) {
        BgModel model = new BgModel();
        model.imagePath = imagePath;
        return model;
    }

    /**
     * Fakes a ringing call and returns the "background" extra of the screen the app starts, or
     * null when no activity started. Afterwards the call goes back to idle and the queue of
     * started activities is cleared, so each ring sees only its own screen.
     */
    String ring(Application app, String number) {
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Application.TELEPHONY_SERVICE));
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING, number);
        Intent screen = shadowOf(app).getNextStartedActivity();
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        shadowOf(app).clearNextStartedActivities();
        return screen == null ? null : screen.getStringExtra("background");
    }

    @Test
    public void aContactsOwnBackgroundWinsOverTheOneForAllCalls() {
        Application app = RuntimeEnvironment.getApplication();
        // The service must exist before any ring, because it is what reacts to the call state
        // change.
        Robolectric.buildService(PhoneStateService.class).create();
        SelectionManager selection = SelectionManager.getInstance(app);
        // The stored number has spaces, while the rings below use "+15550199", so a match has to
        // ignore that formatting.
        ContactBean lea = new ContactBean("42", "Lea Roth", "+1 555 0199", null);

        selection.setForContact(lea, background("http://h/files/7.png"));
        // With only the contact's background set, that contact's call shows "7.png" and any other
        // number gets no screen at all.
        assertEquals("7.png", ring(app, "+15550199"));
        assertNull(ring(app, "+15550100"));

        selection.setSelected(background("http://h/files/3.png"));
        // Setting a background for all calls leaves the contact's own choice in place; only other
        // numbers switch to "3.png".
        assertEquals("7.png", ring(app, "+15550199"));
        assertEquals("3.png", ring(app, "+15550100"));

        selection.removeContact(lea);
        // Once the contact's entry is removed, their calls fall back to the background for all
        // calls.
        assertEquals("3.png", ring(app, "+15550199"));
    }

    @Test
    public void scrollingNearTheEndAsksForEachNextPageOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView view = new RecyclerView(activity);
        activity.setContentView(view);
        // Index 0 is the item count and index 1 the last visible position; an array is used so the
        // anonymous layout manager sees each value the loop writes.
        final int[] countAndLast = {100, 50};
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2) {
            @Override
            public int getItemCount() {
                return countAndLast[0];
            }

            @Override
            public int findLastVisibleItemPosition() {
                return countAndLast[1];
            }
        };
        final List<Integer> pages = new ArrayList<>();
        EndlessScrollListener listener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                pages.add(page);
            }
        };
        // Each pair is {item count, last visible position}. The expected [2, 3] means 50 of 100
        // asks for nothing, 95 asks for page 2, 96 with the count unchanged does not ask again,
        // and 115 of a grown 120 asks for page 3.
        int[][] scrolls = {{100, 50}, {100, 95}, {100, 96}, {120, 115}};
        for (int[] scroll : scrolls) {
            countAndLast[0] = scroll[0];
            countAndLast[1] = scroll[1];
            // A positive dy of 10 stands for a downward scroll.
            listener.onScrolled(view, 0, 10);
            // Runs anything the listener posted before the next scroll changes the numbers.
            ShadowLooper.idleMainLooper();
        }
        // page 1 is the one the screen loads first (server page 0)
        assertEquals(Arrays.asList(2, 3), pages);
    }
}
