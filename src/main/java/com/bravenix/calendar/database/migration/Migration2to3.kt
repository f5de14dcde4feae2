/*
 * Room schema migration from version 2 to 3.
 */
package com.bravenix.calendar.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Version 3 keeps a sync token per calendar.
 */
class Migration2to3 : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // NOT NULL needs a DEFAULT here, so existing rows get an empty token.
        database.execSQL("ALTER TABLE `Calendar` ADD COLUMN `syncToken` TEXT NOT NULL DEFAULT ''")
    }
}
