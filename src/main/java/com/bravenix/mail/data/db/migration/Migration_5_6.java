/*
 * Room migration from schema version 5 to 6 that adds a uidvalidity integer column to folder,
 * defaulting existing rows to 0, inside a transaction.
 */
package com.bravenix.mail.data.db.migration;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_5_6 extends Migration {

    public Migration_5_6() {
        super(5, 6);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        try {
            database.beginTransaction();
            database.execSQL("ALTER TABLE folder " +
                    "ADD COLUMN uidvalidity INTEGER NOT NULL DEFAULT 0");
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
