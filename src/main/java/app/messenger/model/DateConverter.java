/*
 * Converts between epoch milliseconds and Date in both directions, mapping null to null either
 * way.
 */
package app.messenger.model;

import java.util.Date;

public class DateConverter {
    static public Date toDate(Long timestamp) {
        return timestamp == null ? null : new Date(timestamp);
    }

    static public Long toEpochMillis(Date date) {
        return date == null ? null : date.getTime();
    }
}
