package com.example.sbrowser;

import android.database.sqlite.SQLiteDatabase;

class UpdateProgressTask implements DbTask {
    UpdateProgressTask(DatabaseManager manager, String parentId, long[] downloadedSizes, int totalSize) {
        this.manager = manager;
        
        this.parentId = parentId;
        this.downloadedSizes = downloadedSizes;
        this.totalSize = totalSize;
    }

    public void execute(SQLiteDatabase db) {
    	manager.success = manager.helper.updateDownload(db, parentId, downloadedSizes, totalSize);
    }

    final DatabaseManager manager;
    private final String parentId;
    private final long[] downloadedSizes;
    private final int totalSize;
}
