package com.example.sbrowser;

import android.database.sqlite.SQLiteDatabase;

class QueryByIdTask implements DbTask {
    QueryByIdTask(DatabaseManager manager, int id) {
        this.manager = manager;
        this.id = id;
    }

    public void execute(SQLiteDatabase db) {
        manager.cursor = manager.helper.queryHistoryByDay(db, id);
    }

    final DatabaseManager manager;
    private final int id;
}
