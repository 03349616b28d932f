/*
 * Queries one day's history through the helper and leaves the result in the manager's cursor
 * field. The home-entry query tasks fill the same field, so read it before running another query
 * task.
 */
package com.example.sbrowser;

import android.database.sqlite.SQLiteDatabase;

class QueryHistoryByDayTask implements DbTask {
    QueryHistoryByDayTask(DatabaseManager manager, int day) {
        this.manager = manager;
        this.day = day;
    }

    public void execute(SQLiteDatabase db) {
        manager.cursor = manager.helper.queryHistoryByDay(db, day);
    }

    final DatabaseManager manager;
    private final int day;
}
