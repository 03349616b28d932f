/*
 * Database task that inserts one HistoryItem through the helper and writes whether it succeeded
 * into the manager's success field.
 */
package com.example.sbrowser;

import android.database.sqlite.SQLiteDatabase;

class InsertHistoryTask implements DbTask {
    
    InsertHistoryTask(DatabaseManager manager, HistoryItem item) {
        this.manager = manager;
        this.item = item;
    }

    public void execute(SQLiteDatabase db) {
        manager.success = manager.helper.insertHistory(db, item);
    }

    final DatabaseManager manager;
    private final HistoryItem item;
}
