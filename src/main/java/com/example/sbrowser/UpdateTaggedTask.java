package com.example.sbrowser;

import android.database.sqlite.SQLiteDatabase;

class UpdateTaggedTask implements DbTask {
    UpdateTaggedTask(DatabaseManager manager, String url, String name, String tag) {
        this.manager = manager;
        this.name = url;
        this.url = name;
        this.id = tag;
    }

    public void execute(SQLiteDatabase db) {
        manager.success = manager.helper.insertHomeEntry(db, name, url, id);
    }

    final DatabaseManager manager;
    private final String url;
    private final String name;
    private final String id;
}
