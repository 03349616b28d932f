package com.example.sbrowser;

import android.database.sqlite.SQLiteDatabase;

class ResetTableTask implements DbTask {
    
    ResetTableTask(DatabaseManager manager) {
        this.manager = manager;
    }

    public void execute(SQLiteDatabase db) {
        manager.helper.clearBookmarks(db);
    }

    final DatabaseManager manager;
}
