/*
 * Room migration from schema 11 to 12 that adds four columns to the account table inside one
 * transaction, so the table never ends up with only some of them.
 */
package com.bravenix.mail.data.db.migration;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_11_12 extends Migration {

    public Migration_11_12() {
        super(11, 12);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        try {
            database.beginTransaction();
            // Accounts from autoconfig keep their push backend (PBM) address, the autoconfig host and the push token state.
            database.execSQL("ALTER TABLE account ADD COLUMN pbmUrl TEXT");
            database.execSQL("ALTER TABLE account ADD COLUMN autoconfigHost TEXT");
            database.execSQL("ALTER TABLE account ADD COLUMN pbmTokenExpirationTime INTEGER");
            // SQLite lets ALTER TABLE add a NOT NULL column only with a non-null default, so every
            // existing row receives 0 here.
            database.execSQL("ALTER TABLE account ADD COLUMN hasPbmProblem INTEGER NOT NULL DEFAULT 0");
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
