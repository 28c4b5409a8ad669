/*
 * Checks StatisticsDao on the Room database built by DatabaseFactory: absent names, insert, a
 * later update that moves the date and counts one more click, read-back of every field, and a row
 * without a date. Each test builds a plain Activity as the Context, then runs its body through
 * offMainThread, which rethrows anything the body throws, so a failed assertion still fails the
 * test.
 */
package com.zaltefen.webmessagingapps2019.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zaltefen.webmessagingapps2019.common.DatabaseFactory;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.messenger.model.AppUsageRecord;

@RunWith(RobolectricTestRunner.class)
public class StatisticsDaoTest {

    /** Room refuses the main thread; the app records clicks on a thread of its own too. */
    static void offMainThread(Runnable body) throws Throwable {
        // A one-element array lets the lambda hand its failure back; join happens before the read,
        // so the value is visible to this thread.
        Throwable[] failure = new Throwable[1];
        Thread thread = new Thread(() -> {
            try {
                body.run();
            } catch (Throwable t) {
                failure[0] = t;
            }
        });
        thread.start();
        thread.join();
        // Rethrown on the test thread; without this an AssertionError on the worker would be lost
        // and the test would pass.
        if (failure[0] != null) throw failure[0];
    }

    @Test
    public void recordsAClickThenCountsTheNext() throws Throwable {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        offMainThread(() -> recordAndCount(activity));
    }

    private void recordAndCount(Activity activity) {
        StatisticsDao dao = DatabaseFactory.buildDatabase(activity).getStatisticsDao();

        assertFalse(dao.exists("Viber"));
        // An absent name reads as 0 rather than throwing.
        assertEquals(0L, dao.getLastModified("Viber"));

        AppUsageRecord record = new AppUsageRecord();
        record.appName = "Viber";
        record.clickCount = 1;
        record.lastUsed = new Date(1000L);
        record.category = 4;
        record.iconRes = 7;
        dao.insertAll(record);
        assertTrue(dao.exists("Viber"));

        // A second factory call opens the same file and sees the row.
        dao = DatabaseFactory.buildDatabase(activity).getStatisticsDao();
        // Besides setting the time, the update is expected to add one click: clickCount goes from
        // the 1 inserted to the 2 checked below.
        dao.updateLastModified("Viber", 5000L);
        assertEquals(5000L, dao.getLastModified("Viber"));

        List<AppUsageRecord> all = dao.getAllStatistics();
        assertEquals(1, all.size());
        AppUsageRecord stored = all.get(0);
        assertEquals("Viber", stored.appName);
        assertEquals(2, stored.clickCount);
        assertEquals(5000L, stored.lastUsed.getTime());
        assertEquals(4, stored.category);
        assertEquals(7, stored.iconRes);
        // recordId is left unset above, so a positive value shows the database assigned it on
        // insert.
        assertTrue(stored.recordId > 0);
    }

    @Test
    public void rowWithoutDateReadsBackNull() throws Throwable {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        offMainThread(() -> rowWithoutDate(activity));
    }

    private void rowWithoutDate(Activity activity) {
        StatisticsDao dao = DatabaseFactory.buildDatabase(activity).getStatisticsDao();
        AppUsageRecord record = new AppUsageRecord();
        record.appName = "Kik";
        dao.insertAll(record);
        // With lastUsed never set, a null is stored and read back as null, not as a date.
        assertNull(dao.getAllStatistics().get(0).lastUsed);
        // Updating an unknown name inserts nothing.
        dao.updateLastModified("Line", 1L);
        // Still only the Kik row, so the update on an unknown name neither failed nor added a row.
        assertEquals(1, dao.getAllStatistics().size());
    }
}
