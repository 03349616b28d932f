/*
 * Inserts a home-page entry, passing name, record id and url to the helper in that order.
 * BookmarkItemClickListener passes the id it picks as a decimal string. The outcome goes into the
 * manager's success field.
 */
package com.example.sbrowser;

import android.database.sqlite.SQLiteDatabase;

class InsertHomeEntryTask implements DbTask {
    InsertHomeEntryTask(DatabaseManager manager, String name, String recordId, String url) {
        this.manager = manager;
        this.name = name;
        this.recordId = recordId;
        this.url = url;
    }

    public void execute(SQLiteDatabase db) {
        manager.success = manager.helper.insertHomeEntry(db, name, recordId, url);
    }

    final DatabaseManager manager;
    private final String recordId;
    private final String name;
    private final String url;
}
