/*
 * Robolectric end-to-end test of the call screen app against a stub HTTP server on port 8765,
 * which serves files from stubs/callscreen. It opens the flash menu, loads the categories, pages
 * through a category's backgrounds, and assigns one to a contact picked through a faked contacts
 * cursor. It then fakes a ringing call and checks that the in-call screen gets the chosen
 * background and shows the contact's name. A second test delivers a contact pick to a recreated
 * screen and passes if nothing throws.
 */
package com.bridetor.colorcallscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.util.MediaUtils;
import com.bridetor.colorcallscreen.activities.CCSInCallActivity;
import com.bridetor.colorcallscreen.activities.ColorCallScreenActivity;
import com.bridetor.colorcallscreen.api.BgModel;
import com.bridetor.colorcallscreen.fragment.BgDetailsFragment;
import com.bridetor.colorcallscreen.fragment.CategoryDetailsFragment;
import com.bridetor.colorcallscreen.fragment.CategoryFragment;
import com.bridetor.colorcallscreen.service.PhoneStateService;
import com.bridetor.colorcallscreen.util.FlashManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.Callable;

import stubs.callscreen.CallScreenServer;

@RunWith(RobolectricTestRunner.class)
public class ColorCallScreenTest {
    /**
     * One server is shared by the class; it starts before the first test and stops after the last.
     */
    private static CallScreenServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new CallScreenServer(new File("stubs/callscreen"));
        server.start(8765);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Polls up to 200 times with a 50 ms pause, about ten seconds in all. The main looper is idled
     * before each check, so work the network threads posted gets a chance to run, and the test
     * fails with "timed out" if the condition never holds.
     */
    static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            if (done.call()) return;
            Thread.sleep(50);
        }
        fail("timed out");
    }

    /**
     * Idles first so a pending navigation has committed, then returns the fragment the nav host
     * currently shows.
     */
    static Fragment current(ColorCallScreenActivity activity) {
        ShadowLooper.idleMainLooper();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static void click(RecyclerView list, int position) {
        // The row at that position must already be laid out; otherwise
        // findViewHolderForAdapterPosition returns null and the click throws.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.root).performClick();
    }

    /**
     * Installs a one-row cursor on the content resolver, so the app's contact lookups get this
     * contact with number, name, no photo and ID 42.
     */
    static void pickableContact(Application app) {
        RoboCursor contact = new RoboCursor();
        contact.setColumnNames(Arrays.asList(Phone.NUMBER, ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.Contacts.PHOTO_URI, Phone.CONTACT_ID));
        contact.setResults(new Object[][]{{"+1 555 0199", "Lea Roth", null, "42"}});
        shadowOf(app.getContentResolver()).setCursor(contact);
    }

    @Test
    public void backgroundSetForAContactIsShownOnTheirCall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        pickableContact(app);
        ColorCallScreenActivity activity = Robolectric.buildActivity(ColorCallScreenActivity.class).setup().get();

        // The flash menu item both turns flash on and navigates to the category list, which the
        // next two lines check.
        shadowOf(activity).clickMenuItem(R.id.nav_flash);
        assertTrue(FlashManager.getInstance(app).isFlashEnabled());
        final CategoryFragment categories = (CategoryFragment) current(activity);
        idleUntil(() -> categories.adapter.getItems().size() == 3);
        assertEquals("Neon", categories.adapter.getItems().get(0).categoryName);
        // Opening the first category, "Neon", leads to its list of backgrounds.
        click((RecyclerView) categories.getView().findViewById(R.id.recycler_view), 0);

        final CategoryDetailsFragment backgrounds = (CategoryDetailsFragment) current(activity);
        idleUntil(() -> backgrounds.adapter.getItems().size() == 100);
        RecyclerView list = backgrounds.getView().findViewById(R.id.recycler_view);
        // Scrolling to the last loaded row is what makes the list ask the server for its next
        // page.
        list.scrollToPosition(99);
        // the second server page is appended: all 110 of the category, none twice
        idleUntil(() -> backgrounds.adapter.getItems().size() == 110);
        // Counting distinct image paths shows whether the appended page repeated any entry of the
        // first page.
        HashSet<String> images = new HashSet<>();
        for (BgModel model : backgrounds.adapter.getItems()) images.add(model.imagePath);
        assertEquals(110, images.size());

        // Taken before the click, so it can later be compared with the background sent to the call
        // screen.
        BgModel chosen = backgrounds.adapter.getItems().get(99);
        click(list, 99);
        final BgDetailsFragment details = (BgDetailsFragment) current(activity);
        details.getView().findViewById(R.id.set_contact).performClick();
        ShadowActivity shadowActivity = shadowOf(activity);
        // Answers the contact picker with Phone.CONTENT_URI; the app then reads the contact from
        // the fake cursor.
        shadowActivity.receiveResult(shadowActivity.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Phone.CONTENT_URI));
        // the dialer role is granted
        shadowActivity.receiveResult(shadowActivity.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // The details screen lists the contacts that now use this background.
        idleUntil(() -> details.adapter.getItems().size() == 1);
        assertEquals("Lea Roth", details.adapter.getItems().get(0).displayName);

        // The app started PhoneStateService while setting the background; building it from that
        // intent runs it as the app launched it.
        Intent service = shadowOf(app).getNextStartedService();
        Robolectric.buildService(PhoneStateService.class, service).create();
        shadowOf((TelephonyManager) app.getSystemService(Application.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_RINGING, "+15550199");
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(CCSInCallActivity.class.getName(), call.getComponent().getClassName());
        String background = call.getStringExtra("background");
        // The extra holds the file name MediaUtils derives for the chosen background, and the file
        // under that name must have been saved with some content.
        assertEquals(MediaUtils.getFileName(chosen), background);
        assertTrue(MediaUtils.getBackgroundFileByName(app, background).length() > 0);
        CCSInCallActivity screen = Robolectric.buildActivity(CCSInCallActivity.class, call).setup().get();
        assertEquals("Lea Roth", ((TextView) screen.findViewById(R.id.text_display_name)).getText().toString());
    }

    @Test
    public void contactPickedAfterTheScreenWasRecreatedDoesNotCrashIt() {
        pickableContact(RuntimeEnvironment.getApplication());
        ActivityController<ColorCallScreenActivity> controller =
                Robolectric.buildActivity(ColorCallScreenActivity.class).setup().recreate();
        // Request code 999 is delivered straight to the recreated activity; the test only checks
        // that handling it does not throw.
        controller.get().onActivityResult(999, Activity.RESULT_OK, new Intent().setData(Phone.CONTENT_URI));
    }
}
