/*
 * Robolectric test of the sticker screen, using the configs the application builds at start-up. It
 * checks that two packs are listed and that the second pack's add button sends the
 * enable-sticker-pack intent with its ID, name and provider authority. It then queries that
 * provider for the pack's metadata, and checks that the third options menu item opens the news
 * screen.
 */
package com.bridetor.wastickers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.Menu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridetor.news.activities.NewsActivity;
import com.bridetor.wastickers.activities.WAStickersActivity;
import com.zaltefen.webmessagingapps2019.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class WAStickersActivityTest {

    @Test
    public void packsShowAddGoesToWhatsAppAndModuleMenuItemStartsItsActivity() {
        // MyApplication has built the stickers and module-menu configs.
        Application app = RuntimeEnvironment.getApplication();
        WAStickersActivity activity = Robolectric.buildActivity(WAStickersActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.sticker_pack_list);
        // Two packs are expected; the second one, "Cool colours" with ID "2", is used for the rest
        // of the test.
        assertEquals(2, list.getChildCount());
        assertEquals("Cool colours",
                ((TextView) list.getChildAt(1).findViewById(R.id.sticker_pack_name)).getText().toString());

        list.getChildAt(1).findViewById(R.id.sticker_pack_add).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        // The add button hands the pack to the messenger through this action, carrying the pack's
        // ID, name and the authority of the app's sticker provider.
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", add.getAction());
        assertEquals("2", add.getStringExtra("sticker_pack_id"));
        assertEquals("Cool colours", add.getStringExtra("sticker_pack_name"));
        String authority = add.getStringExtra("sticker_pack_authority");
        assertEquals("com.zaltefen.webmessagingapps2019.stickercontentprovider", authority);

        // Queries the same authority for pack 2's metadata; try-with-resources closes the cursor
        // afterwards.
        try (Cursor cursor = app.getContentResolver().query(
                Uri.parse("content://" + authority + "/metadata/2"), null, null, null, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("Cool colours", cursor.getString(cursor.getColumnIndex("sticker_pack_name")));
            // The tray icon is reported by file name only.
            assertEquals("tray.png", cursor.getString(cursor.getColumnIndex("sticker_pack_icon")));
        }

        // A fresh RoboMenu is filled by the activity itself, so the items counted are exactly the
        // ones onCreateOptionsMenu adds.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertEquals(3, menu.size());
        // The third item is the module entry for news, found by its string title.
        assertEquals(app.getString(R.string.menu_news), menu.getItem(2).getTitle().toString());
        // Selecting that item is expected to start NewsActivity.
        activity.onOptionsItemSelected(menu.getItem(2));
        assertEquals(NewsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
