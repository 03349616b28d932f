/*
 * Database task that asks the helper whether a bookmark with this name and URL exists. It stores
 * the answer in the manager's success field for hasBookmark to return.
 */
package com.example.sbrowser;

import android.database.sqlite.SQLiteDatabase;

class HasBookmarkTask implements DbTask {
    HasBookmarkTask(DatabaseManager manager, String name, String url) {
        this.manager = manager;
        this.name = name;
        this.url = url;
    }

    public void execute(SQLiteDatabase db) {
        manager.success = manager.helper.hasBookmark(db, name, url);
    }

    final DatabaseManager manager;
    private final String url;
    private final String name;
}
