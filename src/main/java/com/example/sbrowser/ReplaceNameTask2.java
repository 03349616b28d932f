package com.example.sbrowser;

import android.database.sqlite.SQLiteDatabase;

class ReplaceNameTask2 implements DbTask {
    ReplaceNameTask2(DatabaseManager manager, String id, String name) {
        this.manager = manager;
        this.id = id;
        this.title = name;
    }

    public void execute(SQLiteDatabase db) {
        manager.success = manager.helper.hasBookmark(db, id, title);
    }

    final DatabaseManager manager;
    private final String title;
    private final String id;
}
