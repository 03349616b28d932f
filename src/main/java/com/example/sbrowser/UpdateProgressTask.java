/*
 * Database task that saves a download's progress by passing the URL, the downloadedSizes array and
 * the state code to the helper's updateDownload. It stores the success flag in the manager for
 * updateProgress to return.
 */
package com.example.sbrowser;

import android.database.sqlite.SQLiteDatabase;

class UpdateProgressTask implements DbTask {
    UpdateProgressTask(DatabaseManager manager, String url, long[] downloadedSizes, int state) {
        this.manager = manager;
        
        this.url = url;
        this.downloadedSizes = downloadedSizes;
        this.state = state;
    }

    public void execute(SQLiteDatabase db) {
    	manager.success = manager.helper.updateDownload(db, url, downloadedSizes, state);
    }

    final DatabaseManager manager;
    private final String url;
    private final long[] downloadedSizes;
    private final int state;
}
