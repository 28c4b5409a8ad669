package com.bridetor.periodicnotification;

import android.content.Context;

/**
 * A notification every notif_days days while notif_enable is on. (Issue 10 fills start().)
 */
public class PeriodicNotification {

    public static class PeriodicNotificationBuilder {
        final Context context;

        public PeriodicNotificationBuilder(Context context) {
            this.context = context;
        }

        public void start() {
        }
    }
}
