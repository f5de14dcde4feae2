/*
 * Room migration from schema 7 to 8: adds a structure table holding MIME part details per message
 * and extends attachments with md5, lines, section_id and encoding.
 */
package com.bravenix.mail.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration_7_8 : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            database.beginTransaction()
            with(database) {
                // messageId references Message(id) with ON DELETE CASCADE, so a message's
                // structure rows are removed with it.
                execSQL(
                    "CREATE TABLE `structure` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                            + "`messageId` INTEGER NOT NULL, `sectionId` TEXT NOT NULL, `mimeType` TEXT NOT NULL, "
                            + "`md5` TEXT NOT NULL, `size` INTEGER NOT NULL, `lines` INTEGER NOT NULL, "
                            + "`encoding` TEXT NOT NULL, `name` TEXT NOT NULL, `disposition` TEXT NOT NULL, "
                            + "`contentId` TEXT NOT NULL, FOREIGN KEY(`messageId`) REFERENCES `Message`(`id`) "
                            + "ON UPDATE NO ACTION ON DELETE CASCADE )"
                )
                execSQL("CREATE UNIQUE INDEX `index_structure_id_messageId` ON `structure` (`id`, `messageId`)")
                // Existing attachment rows receive the defaults: empty strings, or 0 for lines.
                execSQL("ALTER TABLE attachments ADD COLUMN md5 TEXT DEFAULT '' NOT NULL")
                execSQL("ALTER TABLE attachments ADD COLUMN lines INTEGER NOT NULL DEFAULT 0")
                execSQL("ALTER TABLE attachments ADD COLUMN section_id TEXT DEFAULT '' NOT NULL")
                execSQL("ALTER TABLE attachments ADD COLUMN encoding TEXT DEFAULT '' NOT NULL")
            }
            // Called after the with block, so any failing statement skips it and endTransaction
            // rolls everything back.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
