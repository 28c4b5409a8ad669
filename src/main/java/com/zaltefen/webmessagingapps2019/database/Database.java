package com.zaltefen.webmessagingapps2019.database;

import androidx.room.i_2;

/**
 * Declares a single DAO accessor; Database_Impl supplies it.
 */
public abstract class Database extends i_2 {
    public abstract StatisticsDao getStatisticsDao();
}
