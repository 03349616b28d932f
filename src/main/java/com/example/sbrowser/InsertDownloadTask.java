/*
 * Database task that adds a download record from its name, URL, date, total size and
 * downloadedSizes array. It stores the helper's success flag in the manager for insertDownload to
 * return.
 */
package com.example.sbrowser;

import android.database.sqlite.SQLiteDatabase;

class InsertDownloadTask implements DbTask {

    InsertDownloadTask(DatabaseManager manager, String name, String url, String date, long totalSize, long[] downloadedSizes) {
        this.manager = manager;
       
        this.name = name;
        this.url = url;
        this.date = date;
        this.totalSize = totalSize;
        // The array reference is kept as given, not copied.
        this.downloadedSizes = downloadedSizes;
    }

    public void execute(SQLiteDatabase db) {
        manager.success = manager.helper.insertDownload(db, name, url, date, totalSize, downloadedSizes);
    }

    final DatabaseManager manager;
    private final String name;
    private final String url;
    private final String date;
    private final long totalSize;
    private final long[] downloadedSizes;
}
