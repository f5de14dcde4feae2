/*
 * Room migration from schema 12 to 13 that creates the outgoing_message_parent table inside a
 * transaction, committed only when the create statement succeeds.
 */
package com.bravenix.mail.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration_12_13 : Migration(12, 13) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            with(database) {
                beginTransaction()
                // Each row ties an outgoing message to a parent message, both addressed by
                // (folderId, uid) in Message; cascades make deleting either Message row drop the
                // link and carry key updates over. The primary key is outgoingMessageUid alone, so
                // only one row per uid can exist.
                execSQL("CREATE TABLE IF NOT EXISTS " +
                        "`outgoing_message_parent` (" +
                        "`from` TEXT NOT NULL, " +
                        "`outgoingMessageUid` INTEGER NOT NULL, " +
                        "`parentFolderName` TEXT NOT NULL, " +
                        "`parentMessageUid` INTEGER NOT NULL, " +
                        "`outgoingFolderId` INTEGER NOT NULL, " +
                        "`parentFolderId` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`outgoingMessageUid`), " +
                        "FOREIGN KEY(`outgoingFolderId`, `outgoingMessageUid`) " +
                        "REFERENCES `Message`(`folderId`, `uid`) " +
                        "ON UPDATE CASCADE ON DELETE CASCADE , " +
                        "FOREIGN KEY(`parentFolderId`, `parentMessageUid`) " +
                        "REFERENCES `Message`(`folderId`, `uid`) " +
                        "ON UPDATE CASCADE ON DELETE CASCADE " +
                        ")")
                setTransactionSuccessful()
            }
        } finally {
            database.endTransaction()
        }
    }
}
