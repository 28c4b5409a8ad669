package com.bridetor.core.easyaccess;

import android.content.Context;

/**
 * Easy access to the app in one tap, with the app's name, a text and an icon.
 * (Issue 10 fills start().)
 */
public class EasyAccess {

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

        public void start() {
        }
    }
}
