package com.example.sbrowser;

import android.database.sqlite.SQLiteDatabase;

class ClearAllTask implements DbTask {
    
    ClearAllTask(DatabaseManager manager) {
        this.manager = manager;
    }

    public void execute(SQLiteDatabase db) {
        manager.helper.clearHistory(db);
    }

    final DatabaseManager manager;
}
