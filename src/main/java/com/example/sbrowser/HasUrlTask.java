package com.example.sbrowser;

import android.database.sqlite.SQLiteDatabase;

class HasUrlTask implements DbTask {
    HasUrlTask(DatabaseManager manager, String url) {
        this.manager = manager;
        this.url = url;
    }

    public void execute(SQLiteDatabase db) {
        manager.success = manager.helper.hasHomeEntry(db, url);
    }

    final DatabaseManager manager;
    private final String url;
}
