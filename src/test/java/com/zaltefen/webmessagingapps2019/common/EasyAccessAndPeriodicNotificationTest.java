/*
 * Checks the notifications around app startup. The easy-access notification posted when the app
 * starts must show the app name and text and open Splash1Activity. The PeriodicNotification
 * module, once notif_enable is turned on in ConfigStore, must schedule a repeating alarm every
 * notif_days days whose firing posts a notification with the configured texts and launcher. With
 * the default settings, where notif_enable is off, no alarm is scheduled. Notifications are found
 * by title, so notificationTitled can tell apart the several notifications that may be posted.
 */
package com.zaltefen.webmessagingapps2019.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import com.bridetor.periodicnotification.PeriodicNotification;
import com.zaltefen.webmessagingapps2019.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

import lib.ads.config.ConfigStore;

@RunWith(RobolectricTestRunner.class)
public class EasyAccessAndPeriodicNotificationTest {
    /**
     * Compared as a string with the class name of the notification's target component.
     */
    private static final String LAUNCHER = "com.zaltefen.webmessagingapps2019.activity.Splash1Activity";

    private final Application app = RuntimeEnvironment.getApplication();

    private static String launched(Notification notification) {
        // contentIntent is a PendingIntent, and Robolectric's shadow keeps the Intent it wraps, so
        // the target activity can be read.
        return shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    private Notification notificationTitled(String title) {
        // Searches every posted notification by EXTRA_TITLE, because the easy-access one and the
        // periodic one can both be posted in the same test.
        for (Notification shown : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            if (title.equals(shown.extras.getString(Notification.EXTRA_TITLE))) {
                return shown;
            }
        }
        throw new AssertionError("no notification titled " + title);
    }

    @Test
    public void easyAccessFromAppStartOpensTheLauncherActivity() {
        Notification easyAccess = notificationTitled(app.getString(R.string.app_name));
        assertEquals(app.getString(R.string.easy_access_text), easyAccess.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.ic_app, easyAccess.getSmallIcon().getResId());
        assertEquals(LAUNCHER, launched(easyAccess));
    }

    @Test
    public void enabledNotificationIsScheduledEveryNotifDaysAndShowsTheTexts() {
        // As MyApplication starts it, with notif_enable turned on.
        HashMap<String, Object> settings = new HashMap<>(DefaultSettings.getDefaults());
        // The copy keeps the shared defaults map unchanged for other tests, and only these five
        // keys differ from it.
        settings.put("notif_enable", true);
        settings.put("notif_days", 3);
        settings.put("notif_title", "Title");
        settings.put("notif_ticker", "Ticker");
        settings.put("notif_content", "Content");
        new ConfigStore.Builder(settings).start();
        // Taken before start, so the first trigger cannot come earlier than before plus three
        // days.
        long before = System.currentTimeMillis();

        new PeriodicNotification.PeriodicNotificationBuilder(app).start();

        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // get(0) relies on no other alarm existing, which the disabled test shows is the case at
        // startup with the defaults.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        // 3 × INTERVAL_DAY = 3 × 86,400,000 = 259,200,000 ms.
        assertEquals(3 * AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertTrue(alarm.getTriggerAtMs() >= before + 3 * AlarmManager.INTERVAL_DAY);
        // fireAlarm sends the alarm's PendingIntent, and the idle lets the resulting work post the
        // notification.
        alarms.fireAlarm(alarm);
        ShadowLooper.idleMainLooper();

        Notification shown = notificationTitled("Title");
        assertEquals("Ticker", shown.tickerText.toString());
        assertEquals("Content", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(LAUNCHER, launched(shown));
    }

    @Test
    public void disabledNotificationSchedulesNothing() {
        // MyApplication has started it with the defaults, where notif_enable is off.
        assertTrue(shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().isEmpty());
    }
}
