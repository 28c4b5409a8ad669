/*
 * Robolectric tests of the unseen-messages app. Each test creates the notification listener
 * service, empties the default Realm, and posts notifications straight into the service's
 * onNotificationPosted. The tests then check the conversation list, the detail screen, a package
 * filter that groups variants of one messenger, replies routed to the conversation's own app, and
 * an activity recreation that opens the detail screen once.
 */
package com.bridetor.unseen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bridetor.unseen.activities.DetailActivity;
import com.bridetor.unseen.activities.UnseenActivity;
import com.bridetor.unseen.fragments.MessagesFragment;
import com.bridetor.unseen.notiservice.NotiListenerService;

import app.R;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class UnseenTest {

    /**
     * Recreated before each test; it is both the context the notifications are built with and the
     * receiver they are posted to.
     */
    private NotiListenerService service;

    @Before
    public void setUp() {
        service = Robolectric.setupService(NotiListenerService.class);
        // The stored conversations live in the process, which the tests share.
        Realm.getDefaultInstance().deleteAll();
    }

    /**
     * Builds a notification on channel "messages" with the given title and text and wraps it with
     * ID 1, no tag and the given post time. Handing it to onNotificationPosted directly skips the
     * system's notification delivery.
     */
    private void post(String packageName, String title, String text, long time) {
        Notification notification = new Notification.Builder(service, "messages")
                .setContentTitle(title).setContentText(text).build();
        service.onNotificationPosted(new StatusBarNotification(packageName, packageName, 1, null, 0, 0,
                notification, Process.myUserHandle(), null, time));
    }

    private static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void listsConversationsNewestFirstShowsMessagesAndDeletesAll() {
        // Two messages from the first conversation (times 1000 and 3000), one from a second app at
        // 2000, and one from the com.example.mail package at 4000.
        post("com.whatsapp", "Anna", "hi", 1000);
        post("org.telegram.messenger", "Ben", "hello", 2000);
        post("com.example.mail", "Carl", "news", 4000);
        post("com.whatsapp", "Anna", "again", 3000);

        UnseenActivity activity = Robolectric.buildActivity(UnseenActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Only two rows are expected: the mail notification is not listed, and both messages of
        // the first conversation form one row.
        assertEquals(2, list.getChildCount());
        // The first conversation comes first because of its latest message at 3000, which is also
        // the text the row shows.
        assertEquals("Anna", rowText(list, 0, R.id.title));
        assertEquals("again", rowText(list, 0, R.id.text));
        assertEquals("Ben", rowText(list, 1, R.id.title));

        // Tapping the first row should start the detail screen for that conversation; it is then
        // built from the intent that was captured.
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        DetailActivity detailActivity = Robolectric.buildActivity(DetailActivity.class, detail).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView messages = detailActivity.findViewById(R.id.recyclerView);
        assertEquals(2, messages.getChildCount());
        // The detail screen lists the conversation's messages oldest first: "hi" at 1000, then
        // "again" at 3000.
        assertEquals("hi", rowText(messages, 0, R.id.text));
        assertEquals("again", rowText(messages, 1, R.id.text));

        // Delete asks for confirmation first; only the dialog's positive button clears the list.
        shadowOf(activity).clickMenuItem(R.id.action_delete);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void packageFilterListsOneMessengerWithItsVariants() {
        // Two notifications come from the com.facebook.orca and com.facebook.mlite packages and
        // one from com.whatsapp.
        post("com.facebook.orca", "Dan", "a", 1000);
        post("com.facebook.mlite", "Eve", "b", 2000);
        post("com.whatsapp", "Fay", "c", 3000);

        UnseenActivity activity = Robolectric.buildActivity(UnseenActivity.class).setup().get();
        MessagesFragment fragment = MessagesFragment.newInstance();
        Bundle arguments = new Bundle();
        // The filter names only com.facebook.orca, but the expected list also holds the
        // com.facebook.mlite message and leaves out the com.whatsapp one.
        arguments.putString("packageName", "com.facebook.orca");
        fragment.setArguments(arguments);
        // commitNow attaches the fragment and creates its view immediately, so the view can be
        // read after idling.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNow();
        ShadowLooper.idleMainLooper();

        // The fragment's root view is the list itself.
        RecyclerView list = (RecyclerView) fragment.getView();
        assertEquals(2, list.getChildCount());
        // Newest first: the mlite message at 2000 comes before the orca message at 1000.
        assertEquals("Eve", rowText(list, 0, R.id.title));
        assertEquals("Dan", rowText(list, 1, R.id.title));
    }

    @Test
    public void replyGoesToTheConversationsOwnApp() throws Exception {
        // WhatsApp comes first in the package manager's list; a Business chat must not go there.
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Registers a text/plain ACTION_SEND activity for each of the two packages, so both can
        // take the reply.
        for (String app : new String[] {"com.whatsapp", "com.whatsapp.w4b"}) {
            ComponentName share = new ComponentName(app, app + ".Share");
            packageManager.addActivityIfNotPresent(share);
            IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
            filter.addDataType("text/plain");
            packageManager.addIntentFilterForActivity(share, filter);
        }
        post("com.whatsapp.w4b", "Shop", "order ready", 1000);

        // The detail screen finds the conversation by its title passed in the "conversation"
        // extra.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("conversation", "Shop");
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, open).setup().get();
        EditText input = activity.findViewById(R.id.message_text);
        input.setText("thanks");
        activity.findViewById(R.id.send).performClick();

        // The reply is sent through a chooser; the real send intent is in its EXTRA_INTENT and
        // must be aimed at the package the notification came from.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp.w4b", send.getPackage());
        assertEquals("thanks", send.getStringExtra(Intent.EXTRA_TEXT));
        // The input field is cleared once the reply has gone out.
        assertEquals("", input.getText().toString());
    }

    @Test
    public void recreatedScreenKeepsOneListAndOpensTheConversationOnce() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UnseenActivity.class)
                .putExtra("conversation", "Anna");
        // The "conversation" extra asks the list screen to open that conversation; recreate then
        // runs the activity through a second create with saved state.
        UnseenActivity activity = Robolectric.buildActivity(UnseenActivity.class, open).setup().recreate().get();
        ShadowLooper.idleMainLooper();

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Exactly one detail screen is started across both creations: the first pending start is
        // the detail screen and nothing follows it.
        assertEquals(DetailActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        assertNull(app.getNextStartedActivity());
        int lists = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessagesFragment) lists++;
        }
        // The recreated activity must hold one MessagesFragment, not one more for each creation.
        assertEquals(1, lists);
    }
}
