package com.example.sbrowser;

import android.database.sqlite.SQLiteDatabase;

class InsertRecordTask implements DbTask {
    
    InsertRecordTask(DatabaseManager manager, HistoryItem item) {
        this.manager = manager;
        this.item = item;
    }

    public void execute(SQLiteDatabase db) {
        manager.success = manager.helper.insertHistory(db, item);
    }

    final DatabaseManager manager;
    private final HistoryItem item;
}
