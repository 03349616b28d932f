/*
 * Inserts a bookmark with type, image id, name and url through the manager's helper and stores the
 * outcome in the manager's success field. The arguments are fixed at construction, so the insert
 * runs later against whatever database execute is given.
 */
package com.example.sbrowser;

import android.database.sqlite.SQLiteDatabase;

class InsertBookmarkTask implements DbTask {
    
    InsertBookmarkTask(DatabaseManager manager, String type, int imgId, String name, String url) {
        this.manager = manager;
        this.type = type;
        this.imgId = imgId;
        this.name = name;
        this.url = url;
    }

    public void execute(SQLiteDatabase db) {
        manager.success = manager.helper.insertBookmark(db, type, imgId, name, url);
    }

    final DatabaseManager manager;
    private final String type;
    private final int imgId;
    private final String name;
    private final String url;
}
