package com.bravenix.mail.data.db.migration;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_6_7 extends Migration {

    public Migration_6_7() {
        super(6, 7);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        try {
            database.beginTransaction();
            // Existing accounts log in with their address until a separate IMAP or SMTP login is set.
            database.execSQL("ALTER TABLE account ADD COLUMN imapLogin TEXT");
            database.execSQL("ALTER TABLE account ADD COLUMN smtpLogin TEXT");
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
