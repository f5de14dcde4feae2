package com.bravenix.mail.data.db.migration;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_9_10 extends Migration {

    public Migration_9_10() {
        super(9, 10);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        try {
            database.beginTransaction();
            // Outgoing messages count their send attempts and the total size of their attachments; existing rows get 0.
            database.execSQL("ALTER TABLE Message ADD COLUMN attachmentsSumSize INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE Message ADD COLUMN sendAttempts INTEGER NOT NULL DEFAULT 0");
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
