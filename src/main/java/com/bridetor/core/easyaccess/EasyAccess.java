package com.bridetor.core.easyaccess;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * Easy access to the app in one tap, with the app's name, a text and an icon: a notification that
 * stays in the status bar and opens the app's launcher activity.
 */
public class EasyAccess {
    static final String CHANNEL_ID = "easy_access";
    static final int NOTIFICATION_ID = 1;

    public static class EasyAccessBuilder {
        final Context context;
        final int nameRes;
        final int textRes;
        int iconRes;

        public EasyAccessBuilder(Context context, int nameRes, int textRes) {
            this.context = context;
            this.nameRes = nameRes;
            this.textRes = textRes;
        }

        public EasyAccessBuilder setIcon(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        /** Shows the notification; shown again it replaces the one before. */
        public void start() {
            String name = context.getString(nameRes);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.getSystemService(NotificationManager.class).createNotificationChannel(
                        new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW));
            }
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            NotificationCompat.Builder notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(iconRes)
                    .setContentTitle(name)
                    .setContentText(context.getString(textRes))
                    .setOngoing(true)
                    .setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_UPDATE_CURRENT));
            NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, notification.build());
        }
    }
}
