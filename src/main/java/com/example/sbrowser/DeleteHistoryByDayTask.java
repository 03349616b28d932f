/*
 * Deletes one day's history through the manager's helper. Unlike the delete and insert tasks, it
 * sets no result field on the manager.
 */
package com.example.sbrowser;

import android.database.sqlite.SQLiteDatabase;

class DeleteHistoryByDayTask implements DbTask {
    DeleteHistoryByDayTask(DatabaseManager manager, int day) {
        this.manager = manager;
        this.day = day;
    }

    public void execute(SQLiteDatabase db) {
        manager.helper.deleteHistoryByDay(db, day);
    }

    final DatabaseManager manager;
    private final int day;
}
