/*
 * Room migration from schema 13 to 14 that adds a charset column to both the attachments and the
 * structure tables in one transaction.
 */
package com.bravenix.mail.data.db.migration;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_13_14 extends Migration {

    public Migration_13_14() {
        super(13, 14);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        try {
            database.beginTransaction();
            // Parts keep their charset; existing rows get ''.
            database.execSQL("ALTER TABLE attachments ADD COLUMN charset TEXT NOT NULL DEFAULT ''");
            database.execSQL("ALTER TABLE structure ADD COLUMN charset TEXT NOT NULL DEFAULT ''");
            database.setTransactionSuccessful();
        } finally {
            // Without the successful mark, ending the transaction rolls back, so a failure on the
            // structure table also undoes the attachments change.
            database.endTransaction();
        }
    }
}
