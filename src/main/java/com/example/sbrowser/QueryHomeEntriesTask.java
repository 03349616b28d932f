/*
 * Database task that fetches the home entries and leaves the resulting cursor in the manager's
 * cursor field for queryHomeEntries.
 */
package com.example.sbrowser;

import android.database.sqlite.SQLiteDatabase;

class QueryHomeEntriesTask implements DbTask {
    QueryHomeEntriesTask(DatabaseManager manager) {
        this.manager = manager;
    }

    public void execute(SQLiteDatabase db) {
        manager.cursor = manager.helper.queryHomeEntries(db);
    }

    final DatabaseManager manager;
}
