package com.example.sbrowser;

import android.database.sqlite.SQLiteDatabase;

class QueryTask implements DbTask {
    QueryTask(DatabaseManager manager, int table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        this.manager = manager;
        this.table = table;
        this.columns = columns;
        this.selection = selection;
        this.alarmCard = selectionArgs;
        this.date = groupBy;
        this.tag = having;
        this.currentView = orderBy;
    }

    public void execute(SQLiteDatabase db) {
        manager.cursor = manager.helper.queryWithOptions(db, table, columns, selection, alarmCard, date, tag, currentView);
    }

    final DatabaseManager manager;
    private final int table;
    private final String[] columns;
    private final String selection;
    private final String[] alarmCard;
    private final String date;
    private final String tag;
    private final String currentView;
}
