/*
 * Robolectric test of the GIF screen against a stub feed server serving files from the stubs
 * folder. The server listens on the port of the app's own server URL string, so the activity's
 * requests reach it. The test waits for the two categories, taps the second, and checks that it
 * becomes the only selected row and that its three GIFs show in order.
 */
package com.bridetor.gifs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridetor.gifs.activities.GifsActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.gif.R;
import stubs.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class GifsActivityTest {

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only the port is taken from the configured URL; the stub is started on it so the app's
        // requests need no changes.
        server = FeedServer.start(Uri.parse(app.getString(R.string.giphy_server_url)).getPort(), new File("stubs"));
    }

    @After
    public void stopServer() {
        // Stops with no delay, so the port is free again for the next test.
        server.stop(0);
    }

    /** Idles the main looper until the list shows count rows (the SDK answers on its own threads). */
    static void awaitRows(RecyclerView list, int count) throws InterruptedException {
        // Polls up to 100 times with a 50 ms pause until the list holds exactly count rows; the
        // assertion after the loop reports the count seen on a timeout.
        for (int i = 0; i < 100 && list.getChildCount() != count; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(count, list.getChildCount());
    }

    static String title(RecyclerView list, int row) {
        // The row must be laid out and contain a title view; otherwise getChildAt or findViewById
        // returns null and this throws.
        return ((TextView) list.getChildAt(row).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void choosingACategoryHighlightsItAndShowsItsGifs() throws Exception {
        GifsActivity activity = Robolectric.buildActivity(GifsActivity.class).setup().get();
        RecyclerView categories = activity.findViewById(R.id.categories);
        RecyclerView gifs = activity.findViewById(R.id.gifs);

        awaitRows(categories, 2);
        assertEquals("Animals", title(categories, 0));
        assertEquals("Reactions", title(categories, 1));

        // Taps the second category, "Reactions", which should both load its GIFs and move the
        // highlight.
        categories.getChildAt(1).performClick();
        awaitRows(gifs, 3);
        View reactions = categories.getChildAt(1).findViewById(R.id.root);
        // The highlight is the selected state of each row's root view: set on the tapped category
        // and cleared on the other one.
        assertTrue(reactions.isSelected());
        assertFalse(categories.getChildAt(0).findViewById(R.id.root).isSelected());
        assertEquals("Thumbs up", title(gifs, 0));
        assertEquals("High five", title(gifs, 1));
        assertEquals("Applause", title(gifs, 2));
    }
}
