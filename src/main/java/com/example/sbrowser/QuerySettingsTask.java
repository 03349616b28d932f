/*
 * Database task that fetches the stored settings and leaves the resulting cursor in the manager's
 * cursor field for querySettings.
 */
package com.example.sbrowser;

import android.database.sqlite.SQLiteDatabase;

class QuerySettingsTask implements DbTask {
    QuerySettingsTask(DatabaseManager manager) {
        this.manager = manager;
    }

    public void execute(SQLiteDatabase db) {
        manager.cursor = manager.helper.querySettings(db);
    }

    final DatabaseManager manager;
}
