package com.bridetor.unseen.notiservice.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A conversation, found by its title (the notification's title). type is the messenger it belongs
 * to (the first package of its group in NotiListenerService), packageName the app that posted last.
 */
public class NotificationItem extends RealmObject {
    private String title;
    private String type;
    private String packageName;
    private MessageItem lastMessage;
    private RealmList<MessageItem> messages = new RealmList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public MessageItem getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(MessageItem lastMessage) {
        this.lastMessage = lastMessage;
    }

    public RealmList<MessageItem> getMessages() {
        return messages;
    }
}
