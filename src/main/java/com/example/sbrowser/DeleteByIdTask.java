package com.example.sbrowser;

import android.database.sqlite.SQLiteDatabase;

class DeleteByIdTask implements DbTask {
    DeleteByIdTask(DatabaseManager manager, int parentId) {
        this.manager = manager;
        this.id = parentId;
    }

    public void execute(SQLiteDatabase db) {
        manager.helper.deleteHistoryByDay(db, id);
    }

    final DatabaseManager manager;
    private final int id;
}
