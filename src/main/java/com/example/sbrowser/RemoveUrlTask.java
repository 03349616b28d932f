package com.example.sbrowser;

import android.database.sqlite.SQLiteDatabase;

class RemoveUrlTask implements DbTask {
    RemoveUrlTask(DatabaseManager manager, String url) {
        this.manager = manager;
        this.url = url;
    }

    public void execute(SQLiteDatabase db) {
        manager.success = manager.helper.deleteHomeEntry(db, url);
    }

    final DatabaseManager manager;
    private final String url;
}
