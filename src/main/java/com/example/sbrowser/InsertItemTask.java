package com.example.sbrowser;

import android.database.sqlite.SQLiteDatabase;

class InsertItemTask implements DbTask {
    
    InsertItemTask(DatabaseManager manager, String title, int type, String url, String content) {
        this.manager = manager;
        this.title = title;
        this.type = type;
        this.url = url;
        this.content = content;
    }

    public void execute(SQLiteDatabase db) {
        manager.success = manager.helper.insertBookmark(db, title, type, url, content);
    }

    final DatabaseManager manager;
    private final String title;
    private final int type;
    private final String url;
    private final String content;
}
