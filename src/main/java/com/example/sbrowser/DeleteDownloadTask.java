/*
 * Database task that deletes the download row for a URL and stores the helper's success result in
 * the manager's success field.
 */
package com.example.sbrowser;

import android.database.sqlite.SQLiteDatabase;

class DeleteDownloadTask implements DbTask {
    DeleteDownloadTask(DatabaseManager manager, String url) {
        this.manager = manager;
        this.url = url;
    }

    public void execute(SQLiteDatabase db) {
        manager.success = manager.helper.deleteDownload(db, url);
    }

    final DatabaseManager manager;
    private final String url;
}
