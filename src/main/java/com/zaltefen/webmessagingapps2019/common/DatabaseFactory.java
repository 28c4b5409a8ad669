/*
 * Builds a Room database for the Database class, stored under the name "Statistics Database", from
 * the given activity's context.
 */
package com.zaltefen.webmessagingapps2019.common;

import android.app.Activity;

import androidx.room.Room;

import com.zaltefen.webmessagingapps2019.database.Database;

public class DatabaseFactory {
    public static Database buildDatabase(Activity activityContext) {
        return Room.databaseBuilder(activityContext, Database.class, "Statistics Database").build();
    }
}
