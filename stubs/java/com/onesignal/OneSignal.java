package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the OneSignal 3.x push SDK, of the members the app calls (the served 3.16.1 needs
 * the old android.support library, which this androidx build does not have). No push server is
 * reachable here, so init registers nothing and the device has no user id.
 */
public class OneSignal {

    public enum OSInFocusDisplayOption {
        None, InAppAlert, Notification
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static OSPermissionSubscriptionState getPermissionSubscriptionState() {
        return new OSPermissionSubscriptionState();
    }

    public static class Builder {
        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            return this;
        }

        public void init() {
        }
    }

    public static class OSPermissionSubscriptionState {
        public OSSubscriptionState getSubscriptionStatus() {
            return new OSSubscriptionState();
        }
    }

    public static class OSSubscriptionState {
        /** Null until a push server has registered the device. */
        public String getUserId() {
            return null;
        }
    }
}
