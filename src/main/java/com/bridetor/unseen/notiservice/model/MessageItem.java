package com.bridetor.unseen.notiservice.model;

import io.realm.RealmObject;

/**
 * One message of a conversation: the notification's text and its post time in milliseconds.
 */
public class MessageItem extends RealmObject {
    private long time;
    private String text;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
