/*
 * Database task that fetches the bookmarks and leaves the resulting cursor in the manager's cursor
 * field for queryBookmarks.
 */
package com.example.sbrowser;

import android.database.sqlite.SQLiteDatabase;

class QueryBookmarksTask implements DbTask {
    QueryBookmarksTask(DatabaseManager manager) {
        this.manager = manager;
    }

    public void execute(SQLiteDatabase db) {
        manager.cursor = manager.helper.queryBookmarks(db);
    }

    final DatabaseManager manager;
}
