package com.bravenix.mail.data.db.migration;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_15_16 extends Migration {

    public Migration_15_16() {
        super(15, 16);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        try {
            database.beginTransaction();
            // Messages keep whether they are signed or encrypted, their content type and security type; existing rows get 0 and NULL.
            database.execSQL("ALTER TABLE Message ADD COLUMN isEncrypted INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE Message ADD COLUMN isSigned INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE Message ADD COLUMN contentType TEXT");
            database.execSQL("ALTER TABLE Message ADD COLUMN securityType INTEGER NOT NULL DEFAULT 0");
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
