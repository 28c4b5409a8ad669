/*
 * Launches the app from its own launch intent under Robolectric and walks it as a user would,
 * saving a PNG of each screen it reaches and printing that screen's visible text. The start test
 * opens each activity that gets started and presses the tutorial button while no activity starts,
 * until the home screen remains. An optional "screen" system property then picks one more screen,
 * either by drawer item id or by activity class name. The methods open and show build and record
 * each activity, nextStarted waits for the next one, and the field screens numbers the saved
 * pictures across all of them.
 */
package com.zaltefen.webmessagingapps2019;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as the phone does, with Robolectric as the host (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Incremented by show before each save and used as the file name prefix, so pictures sort in
     * the order the screens were reached during one run.
     */
    private int screens;

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = open(intent);
        // Splash1, then the tutorial, whose button is pressed until it starts the home screen.
        while ((intent = nextStarted(activity)) != null || activity.findViewById(R.id.tutorial_next) != null) {
            // A null intent here means nothing started within five seconds of looper time while
            // the tutorial button is still present, so one click moves the tutorial on; once the
            // button is gone and nothing starts, the loop ends on the home screen.
            if (intent == null) {
                activity.findViewById(R.id.tutorial_next).performClick();
                continue;
            }
            activity = open(intent);
        }

        // An empty property (the default) stops at the home screen; for example
        // -Dscreen=nav_settings is looked up as an id in the drawer, and any other value is taken
        // as a fully qualified activity class name.
        String screen = System.getProperty("screen", "");
        if (!screen.isEmpty()) {
            // getIdentifier gives 0 when no id has that name, which sends the value to
            // Class.forName in the else branch.
            int id = app.getResources().getIdentifier(screen, "id", app.getPackageName());
            NavigationView drawer = activity.findViewById(R.id.nav_view);
            if (id != 0 && drawer != null) {
                drawer.getMenu().performIdentifierAction(id, 0);
                intent = nextStarted(activity);
                // A drawer item that only swaps a fragment starts no activity, so the current
                // activity is shown again; one that starts an activity gets that activity opened.
                activity = intent == null ? show(activity) : open(intent);
            } else {
                // A value that is neither an id nor a class name makes Class.forName throw, which
                // fails the test.
                open(new Intent(app, Class.forName(screen)));
            }
        }
    }

    private Activity open(Intent intent) throws Exception {
        // Robolectric can only build activities of this app, so implicit intents such as store
        // links or the share chooser are printed instead and null is returned.
        if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
            System.out.println("== handed over to another app: " + handedOver(intent));
            return null;
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so the window is attached
        // before show draws it.
        return show(Robolectric.buildActivity(type, intent).setup().get());
    }

    /** The intent's action, data and shared text, and those of the intent inside a chooser. */
    private static String handedOver(Intent intent) {
        Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        return intent.getAction() + " " + intent.getData() + " " + intent.getCharSequenceExtra(Intent.EXTRA_TEXT)
                + (inner == null ? "" : " -> " + handedOver(inner));
    }

    /** Five seconds of looper time (ads answer on background threads); the screen started, if any. */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        // Each of the 50 rounds advances the looper by 100 ms, which is five seconds in all, and
        // sleeps 100 ms of real time so that background threads can post their results.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // getNextStartedActivity removes the intent it returns, so each started activity is
            // reported once.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    /** Two seconds of looper time for what the screen loads, then its picture and text. */
    private Activity show(Activity activity) throws Exception {
        // 20 rounds of 100 ms looper time plus a 100 ms sleep, about four seconds of real time per
        // screen.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        // The decor view is the root of the whole window, so the picture and text include the
        // toolbar as well as the content.
        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap throws for a zero width or height, so the window must already be
        // laid out, which setup's visible step provides.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing gives real pixels because the class runs in native graphics mode.
        root.draw(new Canvas(bitmap));
        // For example, the third screen saved, if it is MainActivity, goes to
        // target/screens/3-MainActivity.png.
        File file = new File("target/screens", ++screens + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and Android ignores the quality argument for it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder text = new StringBuilder();
        visibleText(root, text);
        System.out.println("== " + activity.getClass().getName() + " (" + file + ")\n" + text);
        return activity;
    }

    private static void visibleText(View view, StringBuilder text) {
        // Returning before the ViewGroup branch also skips every child of a hidden or fully
        // clipped view.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Buttons are TextViews too, so their labels are listed, and empty texts add no line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
