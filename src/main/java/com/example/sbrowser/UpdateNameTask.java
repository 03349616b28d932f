package com.example.sbrowser;

import android.database.sqlite.SQLiteDatabase;

class UpdateNameTask implements DbTask {
    UpdateNameTask(DatabaseManager manager, String url, String tag) {
        this.manager = manager;
        this.name = url;
        this.tag = tag;
    }

    public void execute(SQLiteDatabase db) {
        manager.success = manager.helper.deleteBookmark(db, name, tag);
    }

    final DatabaseManager manager;
    private final String name;
    private final String tag;
}
