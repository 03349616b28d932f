/*
 * Database task that removes the stored bookmarks by calling the helper's clearBookmarks with the
 * open database.
 */
package com.example.sbrowser;

import android.database.sqlite.SQLiteDatabase;

class ClearBookmarksTask implements DbTask {
    
    ClearBookmarksTask(DatabaseManager manager) {
        this.manager = manager;
    }

    public void execute(SQLiteDatabase db) {
        manager.helper.clearBookmarks(db);
    }

    final DatabaseManager manager;
}
