/*
 * Room migration from schema 10 to 11: it empties Message, attachments and structure, zeroes every
 * folder's sync counters, then adds new columns, all inside one transaction.
 */
package com.bravenix.mail.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration_10_11 : Migration(10,11) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            with(database) {
                beginTransaction()
                execSQL("DELETE FROM Message") // clear DB
                execSQL("UPDATE Folder SET highestmodseq = 0, uidvalidity=0, nextUid=0") //reset sync info
                execSQL("DELETE FROM attachments")
                execSQL("DELETE FROM structure")
                // SQLite only lets ADD COLUMN be NOT NULL with a non-null default.
                execSQL("ALTER TABLE Message ADD COLUMN textCalendar TEXT NOT NULL DEFAULT ''")
                execSQL("ALTER TABLE attachments ADD COLUMN content TEXT DEFAULT '' NOT NULL")
                execSQL("ALTER TABLE attachments ADD COLUMN originalMessageId INTEGER DEFAULT -1 NOT NULL")
                execSQL("ALTER TABLE structure ADD COLUMN content TEXT DEFAULT '' NOT NULL")
                execSQL("ALTER TABLE structure ADD COLUMN originalMessageId INTEGER DEFAULT -1 NOT NULL")
                // Reached only if every statement succeeded; otherwise endTransaction in finally
                // rolls back all deletes and alters.
                setTransactionSuccessful()
            }
        } finally {
            database.endTransaction()
        }
    }
}
