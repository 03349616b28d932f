/*
 * Database task that fetches the download records and leaves the resulting cursor in the manager's
 * cursor field for queryDownloads.
 */
package com.example.sbrowser;

import android.database.sqlite.SQLiteDatabase;

class QueryDownloadsTask implements DbTask {
    QueryDownloadsTask(DatabaseManager manager) {
        this.manager = manager;
    }

    public void execute(SQLiteDatabase db) {
        manager.cursor = manager.helper.queryDownloads(db);
    }

    final DatabaseManager manager;
}
