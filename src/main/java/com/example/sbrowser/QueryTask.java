/*
 * General query task that carries an int table code plus columns, a selection with its arguments,
 * grouping, having and ordering. It passes them all unchanged to the helper's queryWithOptions.
 * The resulting cursor is left in the manager's cursor field for DatabaseManager.query to return.
 */
package com.example.sbrowser;

import android.database.sqlite.SQLiteDatabase;

class QueryTask implements DbTask {
    QueryTask(DatabaseManager manager, int table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        this.manager = manager;
        this.table = table;
        this.columns = columns;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.groupBy = groupBy;
        this.having = having;
        this.orderBy = orderBy;
    }

    public void execute(SQLiteDatabase db) {
        manager.cursor = manager.helper.queryWithOptions(db, table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    final DatabaseManager manager;
    private final int table;
    private final String[] columns;
    private final String selection;
    private final String[] selectionArgs;
    private final String groupBy;
    private final String having;
    private final String orderBy;
}
