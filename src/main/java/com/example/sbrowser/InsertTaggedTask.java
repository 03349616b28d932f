package com.example.sbrowser;

import android.database.sqlite.SQLiteDatabase;

class InsertTaggedTask implements DbTask {
    InsertTaggedTask(DatabaseManager manager, String url, String name, String tag) {
        this.manager = manager;
        this.url = url;
        this.name = name;
        this.tag = tag;
    }

    public void execute(SQLiteDatabase db) {
        manager.success = manager.helper.deleteBookmark(db, url, name, tag);
    }

    final DatabaseManager manager;
    private final String url;
    private final String name;
    private final String tag;
}
