package com.bridetor.periodicnotification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import lib.ads.config.ConfigStore;

/**
 * A notification every notif_days days while notif_enable is on: an alarm repeating every
 * notif_days days wakes PeriodicNotificationReceiver, which shows it.
 */
public class PeriodicNotification {

    public static class PeriodicNotificationBuilder {
        final Context context;

        public PeriodicNotificationBuilder(Context context) {
            this.context = context;
        }

        /**
         * Schedules the alarm, first due notif_days days from now; schedules nothing when
         * notif_enable is off.
         */
        public void start() {
            ConfigStore config = ConfigStore.getInstance();
            if (!config.getBoolean("notif_enable")) {
                return;
            }
            long interval = config.getLong("notif_days") * AlarmManager.INTERVAL_DAY;
            PendingIntent alarm = PendingIntent.getBroadcast(context, 0,
                    new Intent(context, PeriodicNotificationReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setInexactRepeating(
                    AlarmManager.RTC, System.currentTimeMillis() + interval, interval, alarm);
        }
    }
}
