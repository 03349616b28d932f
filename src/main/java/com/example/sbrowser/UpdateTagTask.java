package com.example.sbrowser;

import android.database.sqlite.SQLiteDatabase;

class UpdateTagTask implements DbTask {
    UpdateTagTask(DatabaseManager manager, String id, String url, String name) {
        this.manager = manager;
        this.id = id;
        this.url = url;
        this.name = name;
    }

    public void execute(SQLiteDatabase db) {
        manager.success = manager.helper.updateBookmark(db, id, url, name);
    }

    final DatabaseManager manager;
    private final String name;
    private final String url;
    private final String id;
}
