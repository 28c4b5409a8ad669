package com.bridetor.periodicnotification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.zaltefen.webmessagingapps2019.R;

import lib.ads.config.ConfigStore;

/**
 * Woken by PeriodicNotification's alarm: shows notif_title, notif_ticker and notif_content from
 * ConfigStore with the app's icon; a tap opens the app's launcher activity.
 */
public class PeriodicNotificationReceiver extends BroadcastReceiver {
    static final String CHANNEL_ID = "periodic";
    static final int NOTIFICATION_ID = 2;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConfigStore config = ConfigStore.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                    CHANNEL_ID, context.getString(R.string.periodic_notification_channel),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(config.getString("notif_title"))
                .setTicker(config.getString("notif_ticker"))
                .setContentText(config.getString("notif_content"))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_UPDATE_CURRENT));
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, notification.build());
    }
}
