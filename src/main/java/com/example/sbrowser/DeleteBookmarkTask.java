/*
 * Deletes the bookmark that matches the given type, name and url through the manager's helper. It
 * stores the result in the manager's success field, which the insert, update and other delete
 * tasks also write.
 */
package com.example.sbrowser;

import android.database.sqlite.SQLiteDatabase;

class DeleteBookmarkTask implements DbTask {
    DeleteBookmarkTask(DatabaseManager manager, String type, String name, String url) {
        this.manager = manager;
        this.type = type;
        this.name = name;
        this.url = url;
    }

    public void execute(SQLiteDatabase db) {
        manager.success = manager.helper.deleteBookmark(db, type, name, url);
    }

    final DatabaseManager manager;
    private final String type;
    private final String name;
    private final String url;
}
