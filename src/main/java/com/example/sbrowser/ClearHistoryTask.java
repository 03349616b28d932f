/*
 * Database task that removes the stored browsing history by calling the helper's clearHistory with
 * the open database.
 */
package com.example.sbrowser;

import android.database.sqlite.SQLiteDatabase;

class ClearHistoryTask implements DbTask {
    
    ClearHistoryTask(DatabaseManager manager) {
        this.manager = manager;
    }

    public void execute(SQLiteDatabase db) {
        manager.helper.clearHistory(db);
    }

    final DatabaseManager manager;
}
