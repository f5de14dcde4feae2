/*
 * Room migration from schema 16 to 17 that creates the certificate_info table and its account
 * index; no existing table or row is changed.
 */
package com.bravenix.mail.data.db.migration;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_16_17 extends Migration {

    public Migration_16_17() {
        super(16, 17);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        try {
            database.beginTransaction();
            // The personal certificate chosen for an account; its rows go with the account.
            database.execSQL("CREATE TABLE IF NOT EXISTS `certificate_info` (`accountId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `notBefore` INTEGER NOT NULL, `notAfter` INTEGER NOT NULL, `serialNumber` TEXT NOT NULL, `issuerOrganization` TEXT NOT NULL, `ownerOrganization` TEXT NOT NULL, `ownerName` TEXT NOT NULL, `storeName` TEXT NOT NULL, `alias` TEXT NOT NULL, FOREIGN KEY(`accountId`) REFERENCES `Account`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
            // SQLite does not index foreign key columns by itself, so this index serves lookups by
            // account and the cascading deletes; Room compares the migrated schema with its
            // entity, so the index name has to match.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_certificate_info_accountId` ON `certificate_info` (`accountId`)");
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
