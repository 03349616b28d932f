package com.example.sbrowser;

import android.database.sqlite.SQLiteDatabase;

class GetUrlByNameTask implements DbTask {
    GetUrlByNameTask(DatabaseManager manager, String tag) {
        this.manager = manager;
        this.tag = tag;
    }

    public void execute(SQLiteDatabase db) {
        manager.cursor = manager.helper.queryHomeEntry(db, tag);
    }

    final DatabaseManager manager;
    private final String tag;
}
