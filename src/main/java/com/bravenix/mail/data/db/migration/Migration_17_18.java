package com.bravenix.mail.data.db.migration;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_17_18 extends Migration {

    public Migration_17_18() {
        super(17, 18);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        try {
            database.beginTransaction();
            // Contacts keep an avatar and the date of the newest message they came with.
            database.execSQL("ALTER TABLE Contact ADD COLUMN avatarUri TEXT");
            database.execSQL("ALTER TABLE Contact ADD COLUMN receivedDate INTEGER");
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
