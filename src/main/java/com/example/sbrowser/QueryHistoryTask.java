/*
 * Database task that fetches the browsing history and leaves the resulting cursor in the manager's
 * cursor field for queryHistory.
 */
package com.example.sbrowser;

import android.database.sqlite.SQLiteDatabase;

class QueryHistoryTask implements DbTask {
    QueryHistoryTask(DatabaseManager manager) {
        this.manager = manager;
    }

    public void execute(SQLiteDatabase db) {
        manager.cursor = manager.helper.queryHistory(db);
    }

    final DatabaseManager manager;
}
