/*
 * One unit of database work, handed to the helper's runTask and executed against an open
 * SQLiteDatabase.
 */
package com.example.sbrowser;

import android.database.sqlite.SQLiteDatabase;

public interface DbTask {
    void execute(SQLiteDatabase db);
}
