package com.bridetor.unseen.notiservice;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.bridetor.unseen.notiservice.model.MessageItem;
import com.bridetor.unseen.notiservice.model.NotificationItem;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stores the notifications of messenger apps as conversations (by title) with their messages.
 */
public class NotiListenerService extends NotificationListenerService {

    /**
     * The messengers whose notifications are kept, one group of packages of the same account each;
     * the first package names the group (the conversation's type).
     */
    private static final String[][] MESSENGERS = {
            {"com.whatsapp"},
            {"com.whatsapp.w4b"},
            {"com.facebook.orca", "com.facebook.mlite"},
            {"org.telegram.messenger", "org.thunderdog.challegram"},
            {"com.viber.voip"},
            {"jp.naver.line.android"},
            {"com.tencent.mm"},
            {"com.kakao.talk"},
            {"kik.android"},
            {"com.imo.android.imous"},
            {"com.skype.raider"},
    };

    /**
     * The packages that can take a reply to a conversation from packageName: its group, or an
     * empty list when it is no messenger.
     */
    public static ArrayList<String> getTargetPackages(String packageName) {
        for (String[] group : MESSENGERS) {
            if (Arrays.asList(group).contains(packageName)) {
                return new ArrayList<>(Arrays.asList(group));
            }
        }
        return new ArrayList<>();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(getApplicationContext());
    }

    @Override
    public void onNotificationPosted(final StatusBarNotification sbn) {
        final ArrayList<String> group = getTargetPackages(sbn.getPackageName());
        Notification notification = sbn.getNotification();
        // A group summary ("3 new messages") repeats the messages posted on their own.
        if (group.isEmpty() || (notification.flags & Notification.FLAG_GROUP_SUMMARY) != 0) return;

        Bundle extras = notification.extras;
        final CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
        final CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);
        if (title == null || text == null) return;

        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                NotificationItem item = realm.where(NotificationItem.class)
                        .equalTo("title", title.toString()).findFirst();
                if (item == null) {
                    item = realm.createObject(NotificationItem.class);
                    item.setTitle(title.toString());
                }
                item.setType(group.get(0));
                item.setPackageName(sbn.getPackageName());

                MessageItem message = realm.createObject(MessageItem.class);
                message.setTime(sbn.getPostTime());
                message.setText(text.toString());
                item.getMessages().add(message);
                item.setLastMessage(message);
            }
        });
        realm.close();
    }
}
