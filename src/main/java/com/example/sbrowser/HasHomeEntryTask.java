/*
 * Database task that checks whether a home entry exists for a URL and leaves the answer in the
 * manager's success field.
 */
package com.example.sbrowser;

import android.database.sqlite.SQLiteDatabase;

class HasHomeEntryTask implements DbTask {
    HasHomeEntryTask(DatabaseManager manager, String url) {
        this.manager = manager;
        this.url = url;
    }

    public void execute(SQLiteDatabase db) {
        manager.success = manager.helper.hasHomeEntry(db, url);
    }

    final DatabaseManager manager;
    private final String url;
}
