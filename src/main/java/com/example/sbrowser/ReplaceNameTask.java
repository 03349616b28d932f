package com.example.sbrowser;

import android.database.sqlite.SQLiteDatabase;

class ReplaceNameTask implements DbTask {
    ReplaceNameTask(DatabaseManager manager, String id, String name) {
        this.manager = manager;
        this.id = id;
        this.name = name;
    }

    public void execute(SQLiteDatabase db) {
        manager.success = manager.helper.updateConfig(db, id, name);
    }

    final DatabaseManager manager;
    private final String name;
    private final String id;
}
