package com.example.sbrowser;

import android.database.sqlite.SQLiteDatabase;

class InsertDownloadTask implements DbTask {

    InsertDownloadTask(DatabaseManager manager, String title, String path, String url, long size, long[] ids) {
        this.manager = manager;
       
        this.title = title;
        this.path = path;
        this.url = url;
        this.size = size;
        this.ids = ids;
    }

    public void execute(SQLiteDatabase db) {
        manager.success = manager.helper.insertDownload(db, title, path, url, size, ids);
    }

    final DatabaseManager manager;
    private final String title;
    private final String path;
    private final String url;
    private final long size;
    private final long[] ids;
}
