/*
 * Room migration from schema version 2 to 3 that creates the attachments table with its unique
 * index and adds tracking columns to folder, message and account, all inside one explicit
 * transaction.
 */
package com.bravenix.mail.data.db.migration;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_2_3 extends Migration {

    public Migration_2_3() {
        super(2, 3);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        try {
            database.beginTransaction();
            // Each attachment row is deleted along with its Message row, and stored_data is the
            // only nullable column.
            database.execSQL("CREATE TABLE IF NOT EXISTS `attachments` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                    + "`size` INTEGER NOT NULL, `message_id` INTEGER NOT NULL, `file_Path` TEXT NOT NULL, `content_id` TEXT NOT NULL, "
                    + "`disposition` TEXT NOT NULL, `name` TEXT NOT NULL, `mime_type` TEXT NOT NULL, `stored_data` TEXT, "
                    + "FOREIGN KEY(`message_id`) REFERENCES `Message`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");

            database.execSQL("CREATE UNIQUE INDEX `index_attachments_id_message_id` ON `attachments` (`id`, `message_id`)");

            // New NOT NULL columns need a DEFAULT so SQLite can fill the rows that already exist.
            database.execSQL("ALTER TABLE folder ADD COLUMN highestmodseq INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE folder ADD COLUMN nextUid INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE message ADD COLUMN messageNumber INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE message ADD COLUMN modseq INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE account ADD COLUMN fullName TEXT NOT NULL DEFAULT ''");

            // Without this mark, endTransaction in the finally block rolls back every statement
            // above.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
