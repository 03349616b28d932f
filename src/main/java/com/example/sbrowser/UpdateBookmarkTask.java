/*
 * Database task that passes a type, name and URL to the helper's updateBookmark. It records the
 * boolean outcome in the manager's success field for updateBookmark to return.
 */
package com.example.sbrowser;

import android.database.sqlite.SQLiteDatabase;

class UpdateBookmarkTask implements DbTask {
    UpdateBookmarkTask(DatabaseManager manager, String type, String name, String url) {
        this.manager = manager;
        this.type = type;
        this.name = name;
        this.url = url;
    }

    public void execute(SQLiteDatabase db) {
        manager.success = manager.helper.updateBookmark(db, type, name, url);
    }

    final DatabaseManager manager;
    private final String url;
    private final String name;
    private final String type;
}
