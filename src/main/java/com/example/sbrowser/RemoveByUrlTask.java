package com.example.sbrowser;

import android.database.sqlite.SQLiteDatabase;

class RemoveByUrlTask implements DbTask {
    RemoveByUrlTask(DatabaseManager manager, String url) {
        this.manager = manager;
        this.url = url;
    }

    public void execute(SQLiteDatabase db) {
        manager.success = manager.helper.deleteDownload(db, url);
    }

    final DatabaseManager manager;
    private final String url;
}
