/*
 * Writes the value for one named setting through the helper and stores whether it worked in the
 * manager's success field. The fields are declared with value before name, but the helper receives
 * name first.
 */
package com.example.sbrowser;

import android.database.sqlite.SQLiteDatabase;

class UpdateConfigTask implements DbTask {
    UpdateConfigTask(DatabaseManager manager, String name, String value) {
        this.manager = manager;
        this.name = name;
        this.value = value;
    }

    public void execute(SQLiteDatabase db) {
        manager.success = manager.helper.updateConfig(db, name, value);
    }

    final DatabaseManager manager;
    private final String value;
    private final String name;
}
