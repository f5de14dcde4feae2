/*
 * Room migration from schema version 1 to 2 that adds a non-null integer column
 * notificationsAllowed to account, defaulting existing rows to 1.
 */
package com.bravenix.mail.data.db.migration;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_1_2 extends Migration {

    public Migration_1_2() {
        super(1, 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE account ADD COLUMN notificationsAllowed INTEGER NOT NULL DEFAULT 1");
    }
}
