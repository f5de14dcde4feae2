package com.bravenix.mail.data.db.migration;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_14_15 extends Migration {

    public Migration_14_15() {
        super(14, 15);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Folder and certificate_info rows point at Account. Room turns foreign keys on only when
        // the database opens, after the migrations, so dropping the old table cascades nowhere.
        try {
            database.beginTransaction();
            // The LDAP address book settings join the account row, and fullName becomes part of them. fullName was
            // NOT NULL and may now be NULL, which ALTER TABLE cannot change, so the table is rebuilt and
            // every row copied; the LDAP columns start empty.
            database.execSQL("CREATE TABLE IF NOT EXISTS `Account_new` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `email` TEXT, `unreadMessageCount` INTEGER NOT NULL, `signature` TEXT, `status` INTEGER NOT NULL, `imapHost` TEXT, `imapPort` INTEGER NOT NULL, `imapSecurityType` INTEGER NOT NULL, `accountType` INTEGER NOT NULL, `smtpHost` TEXT, `smtpPort` INTEGER NOT NULL, `smtpSecurityType` INTEGER NOT NULL, `hasOutboxProblem` INTEGER NOT NULL, `refreshToken` TEXT, `pbmUrl` TEXT, `autoconfigHost` TEXT, `pbmTokenExpirationTime` INTEGER, `hasPbmProblem` INTEGER NOT NULL, `imapLogin` TEXT, `smtpLogin` TEXT, `notificationsAllowed` INTEGER NOT NULL, `ldapUri` TEXT, `ldapBaseDn` TEXT, `ldapBindDn` TEXT, `fullName` TEXT, `ldapSearchAllowed` INTEGER)");
            database.execSQL("INSERT INTO `Account_new` (`id`, `name`, `email`, `unreadMessageCount`, `signature`, `status`, `imapHost`, `imapPort`, `imapSecurityType`, `accountType`, `smtpHost`, `smtpPort`, `smtpSecurityType`, `hasOutboxProblem`, `refreshToken`, `pbmUrl`, `autoconfigHost`, `pbmTokenExpirationTime`, `hasPbmProblem`, `imapLogin`, `smtpLogin`, `notificationsAllowed`, `fullName`, `ldapSearchAllowed`) "
                    + "SELECT `id`, `name`, `email`, `unreadMessageCount`, `signature`, `status`, `imapHost`, `imapPort`, `imapSecurityType`, `accountType`, `smtpHost`, `smtpPort`, `smtpSecurityType`, `hasOutboxProblem`, `refreshToken`, `pbmUrl`, `autoconfigHost`, `pbmTokenExpirationTime`, `hasPbmProblem`, `imapLogin`, `smtpLogin`, `notificationsAllowed`, `fullName`, 0 FROM `Account`");
            database.execSQL("DROP TABLE `Account`");
            database.execSQL("ALTER TABLE `Account_new` RENAME TO `Account`");
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
