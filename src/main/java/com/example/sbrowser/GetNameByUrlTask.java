package com.example.sbrowser;

import android.database.sqlite.SQLiteDatabase;

class GetNameByUrlTask implements DbTask {
    GetNameByUrlTask(DatabaseManager manager, String url) {
        this.manager = manager;
        this.url = url;
    }

    public void execute(SQLiteDatabase db) {
        manager.cursor = manager.helper.queryHomeEntry(db, url);
    }

    final DatabaseManager manager;
    private final String url;
}
