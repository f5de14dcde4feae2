/*
 * Room migration from schema version 4 to 5 that adds the messageId and referencedIds text columns
 * to Message, both non-null with an empty-string default, in one transaction.
 */
package com.bravenix.mail.data.db.migration;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_4_5 extends Migration {

    public Migration_4_5() {
        super(4, 5);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        try {
            database.beginTransaction();
            database.execSQL("ALTER TABLE Message " +
                    "ADD COLUMN messageId TEXT DEFAULT '' NOT NULL");
            database.execSQL("ALTER TABLE Message " +
                    "ADD COLUMN referencedIds TEXT DEFAULT '' NOT NULL");
            // Marking success lets endTransaction commit both columns together instead of rolling
            // them back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
