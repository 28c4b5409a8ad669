package app.messenger.ui;

import com.zaltefen.webmessagingapps2019.common.DatabaseFactory;

import app.messenger.model.AppUsageRecord;

import java.util.Date;

class RecordUsageTask implements Runnable {

    private final ClickListener clickListener;

    RecordUsageTask(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    // Stores the click in the statistics database: a new record on first use, otherwise the timestamp is updated and the count goes up by one.
    @Override
    public void run() {
        ClickListener c = clickListener;
        // Both the DAO and the timestamp must be set on the holder before saveToDatabase reads
        // them.
        getUsageDatabase(c);
        setToLastClickTime(c);

        // Existing rows get a new timestamp and one more click (the update statement).
        if (!c.holder.usageDatabase.exists(c.messengerApp.getName())) {
            saveToDatabase(c);
        } else {
            c.holder.usageDatabase.updateLastModified(c.messengerApp.getName(), System.currentTimeMillis());
        }
    }

    private void saveToDatabase(ClickListener c) {
        AppUsageRecord record = new AppUsageRecord();
        record.appName = c.messengerApp.getName();
        // The in-memory count plus one, e.g. 0 on a fresh start stores 1.
        record.clickCount = c.messengerApp.getClicks() + 1;
        record.lastUsed = c.holder.lastClickTime;
        record.category = c.messengerApp.getCategory();
        record.iconRes = c.messengerApp.getIconRes();

        c.holder.usageDatabase.insertAll(record);
    }

    private void setToLastClickTime(ClickListener c) {
        c.holder.lastClickTime = new Date();
    }

    private void getUsageDatabase(ClickListener c) {
        c.holder.usageDatabase = DatabaseFactory.buildDatabase(c.activity).getStatisticsDao();
    }
}
