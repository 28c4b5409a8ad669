package com.zaltefen.webmessagingapps2019.database;

import app.messenger.model.AppUsageRecord;

import java.util.List;

/**
 * Rows are looked up by messenger name. An unknown name gives 0 from getLastModified and false
 * from exists, never an exception.
 */
public interface StatisticsDao {
    void insertAll(AppUsageRecord... records);

    long getLastModified(String messengerName);

    void updateLastModified(String messengerName, long now);

    boolean exists(String messengerName);

    List<AppUsageRecord> getAllStatistics();

}
