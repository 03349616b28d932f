package com.example.sbrowser;

import android.database.sqlite.SQLiteDatabase;

class CountByParentTask implements DbTask {
    
    CountByParentTask(DatabaseManager manager, int id) {
        this.manager = manager;
        this.id = id;
    }

    public void execute(SQLiteDatabase db) {
        manager.lastId = manager.helper.countRows(db, id);
    }

    final DatabaseManager manager;
    private final int id;
}
