/*
 * Runs the helper's home-entry query for one record id and stores the result in the manager's
 * cursor field. The field is shared with the other query tasks, so it must be read before another
 * query task runs.
 */
package com.example.sbrowser;

import android.database.sqlite.SQLiteDatabase;

class GetHomeEntryUrlTask implements DbTask {
    GetHomeEntryUrlTask(DatabaseManager manager, String recordId) {
        this.manager = manager;
        this.recordId = recordId;
    }

    public void execute(SQLiteDatabase db) {
        manager.cursor = manager.helper.queryHomeEntry(db, recordId);
    }

    final DatabaseManager manager;
    private final String recordId;
}
