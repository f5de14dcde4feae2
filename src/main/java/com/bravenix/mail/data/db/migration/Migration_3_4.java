/*
 * Room migration from schema version 3 to 4 that adds a forwarded integer flag to Message, set to
 * 0 for existing rows, inside a transaction.
 */
package com.bravenix.mail.data.db.migration;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_3_4 extends Migration {

    public Migration_3_4() {
        super(3, 4);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        try {
            database.beginTransaction();
            database.execSQL("ALTER TABLE Message " +
                    "ADD COLUMN forwarded INTEGER DEFAULT 0 NOT NULL");
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
