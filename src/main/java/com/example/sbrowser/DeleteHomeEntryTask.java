/*
 * Deletes the home-page entry with the given record id through the helper. It leaves the outcome
 * in the manager's shared success field for the caller to read after the task runs.
 */
package com.example.sbrowser;

import android.database.sqlite.SQLiteDatabase;

class DeleteHomeEntryTask implements DbTask {
    DeleteHomeEntryTask(DatabaseManager manager, String recordId) {
        this.manager = manager;
        this.recordId = recordId;
    }

    public void execute(SQLiteDatabase db) {
        manager.success = manager.helper.deleteHomeEntry(db, recordId);
    }

    final DatabaseManager manager;
    private final String recordId;
}
