/*
 * Counts the rows of one table with the manager's helper and leaves the number in the manager's
 * count field for the caller to read.
 */
package com.example.sbrowser;

import android.database.sqlite.SQLiteDatabase;

class CountRowsTask implements DbTask {
    
    CountRowsTask(DatabaseManager manager, int table) {
        this.manager = manager;
        this.table = table;
    }

    public void execute(SQLiteDatabase db) {
        manager.count = manager.helper.countRows(db, table);
    }

    final DatabaseManager manager;
    private final int table;
}
