/*
 * Room entity storing one usage row per app, keyed by its display label, with clicks, last use,
 * category and icon.
 */
package app.messenger.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

@Entity
public class AppUsageRecord {
    @PrimaryKey
    @NonNull
    public String appName;

    public int clickCount;

    public Date lastUsed;

    public int category;

    public int iconRes;

    public int recordId;
}
