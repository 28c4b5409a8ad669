package com.bridetor.colorcallscreen.service;

import app.model.ContactBean;

import java.io.Serializable;

/**
 * One call as the call screen shows it: its state, the caller, and when it was answered.
 */
public class CallInfo implements Serializable {
    public enum State {RINGING, ACTIVE, ENDED}

    public State state;
    public ContactBean contact;
    /** Milliseconds since the epoch when the call became active. */
    public long activeSince;

    public CallInfo(State state, ContactBean contact) {
        this.state = state;
        this.contact = contact;
    }
}
