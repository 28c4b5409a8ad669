/*
 * Robolectric tests of the news screen against a stub feed server on the port of the app's news
 * URL. With the AdConfig the application starts, two articles show and a tap opens the article's
 * link. Starting AdConfig with a key the stub refuses, or clearing its singleton, is expected to
 * leave the list empty.
 */
package com.bridetor.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridetor.news.activities.NewsActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.R;
import app.ads.config.AdConfig;
import stubs.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    private HttpServer server;
    /**
     * Kept for the string lookups and for reading the activities the application started.
     */
    private Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = FeedServer.start(Uri.parse(app.getString(R.string.news_server_url)).getPort(), new File("stubs"));
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Opens the news screen and gives the server's answer time to arrive. */
    private RecyclerView openNews() throws InterruptedException {
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.articles);
        // Waits up to about two seconds in 50 ms steps and stops at the first row. The list is
        // returned even if it is still empty, so the empty-list tests pass only after waiting the
        // full time.
        for (int i = 0; i < 40 && list.getChildCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return list;
    }

    @Test
    public void articlesOfTheConfiguredKeyShowAndOpenOnTap() throws Exception {
        // MyApplication has started AdConfig with the app's key and publisher id.
        RecyclerView list = openNews();

        // Two rows are expected; the second one is checked for its title and its link.
        assertEquals(2, list.getChildCount());
        TextView title = list.getChildAt(1).findViewById(R.id.title);
        assertEquals("Tips for a tidy home screen", title.getText().toString());

        list.getChildAt(1).performClick();
        // A tap is expected to start an ACTION_VIEW intent on the article's URL.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/news/home-screen-tips", opened.getDataString());
    }

    @Test
    public void aRefusedKeyShowsNoArticles() throws Exception {
        // Starts AdConfig again with an unknown key but the app's real publisher ID, so only the
        // key differs from the working setup.
        new AdConfig.AdConfigBuilder(app, "unknown-key", app.getString(R.string.the_start_magazine_publisher_id)).start();
        assertEquals(0, openNews().getChildCount());
    }

    @Test
    public void noAdConfigShowsNoArticles() throws Exception {
        // Reflection sets the private static _instance to null, so the screen runs as if AdConfig
        // had never been started.
        Field instance = AdConfig.class.getDeclaredField("_instance");
        instance.setAccessible(true);
        instance.set(null, null);
        assertEquals(0, openNews().getChildCount());
    }
}
