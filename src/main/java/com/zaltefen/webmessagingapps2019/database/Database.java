/*
 * Room database type whose single accessor yields the DAO for the statistics table.
 */
package com.zaltefen.webmessagingapps2019.database;

import androidx.room.RoomDatabase;

public abstract class Database extends RoomDatabase {
    public abstract StatisticsDao getStatisticsDao();
}
