/*
 * Database task that deletes a bookmark given only its name and URL. It stores the helper's
 * boolean result in the manager's success field for deleteBookmark to return.
 */
package com.example.sbrowser;

import android.database.sqlite.SQLiteDatabase;

class DeleteBookmarkByNameTask implements DbTask {
    DeleteBookmarkByNameTask(DatabaseManager manager, String name, String url) {
        this.manager = manager;
        this.name = name;
        this.url = url;
    }

    public void execute(SQLiteDatabase db) {
        manager.success = manager.helper.deleteBookmark(db, name, url);
    }

    final DatabaseManager manager;
    private final String name;
    private final String url;
}
