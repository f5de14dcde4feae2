/*
 * Builds the SQLite schema of MailDatabase at version 19 and hands out its DAOs. createOpenHelper
 * wraps a RoomOpenHelper whose delegate does three things: it creates or drops the nine tables;
 * after a migration it checks that each table has the expected columns, foreign keys and indices;
 * and on every open it switches foreign keys on, so the cascades declared from Account and Folder
 * down to messages and their rows take effect. createInvalidationTracker names the same nine
 * tables for change notifications. clearAllTables empties them inside one transaction. Each DAO
 * getter builds its DAO on first use and returns that same instance afterwards.
 */
package com.bravenix.mail.data.db;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.bravenix.mail.data.db.account.dao.AccountDao;
import com.bravenix.mail.data.db.account.dao.AccountDao_Impl;
import com.bravenix.mail.data.db.attachments.dao.AttachmentsDao;
import com.bravenix.mail.data.db.attachments.dao.AttachmentsDao_Impl;
import com.bravenix.mail.data.db.contact.ContactDao;
import com.bravenix.mail.data.db.contact.ContactDao_Impl;
import com.bravenix.mail.data.db.folder.FolderDao;
import com.bravenix.mail.data.db.folder.FolderDao_Impl;
import com.bravenix.mail.data.db.message.dao.CertificateInfoDao;
import com.bravenix.mail.data.db.message.dao.CertificateInfoDao_Impl;
import com.bravenix.mail.data.db.message.dao.MessageContactJoinDao;
import com.bravenix.mail.data.db.message.dao.MessageContactJoinDao_Impl;
import com.bravenix.mail.data.db.message.dao.MessageDao;
import com.bravenix.mail.data.db.message.dao.MessageDao_Impl;
import com.bravenix.mail.data.db.message.dao.OutgoingMessageParentDao;
import com.bravenix.mail.data.db.message.dao.OutgoingMessageParentDao_Impl;
import com.bravenix.mail.data.db.message.structure.StructureDao;
import com.bravenix.mail.data.db.message.structure.StructureDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room implementation of MailDatabase, schema version 19: creates and validates the nine tables
 * and hands out one instance of each DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MailDatabase_Impl extends MailDatabase {
  // Each DAO field stays null until its getter first runs. volatile makes a DAO assigned inside
  // the lock visible to threads that read the field without taking the lock.
  private volatile AccountDao _accountDao;

  private volatile FolderDao _folderDao;

  private volatile MessageDao _messageDao;

  private volatile AttachmentsDao _attachmentsDao;

  private volatile ContactDao _contactDao;

  private volatile StructureDao _structureDao;

  private volatile CertificateInfoDao _certificateInfoDao;

  private volatile MessageContactJoinDao _messageContactJoinDao;

  private volatile OutgoingMessageParentDao _outgoingMessageParentDao;

  // Creates the helper through the factory held in the configuration. RoomOpenHelper calls the
  // delegate below when the file is created, opened or upgraded.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 19 is the schema version. A new file gets createAllTables. An older file gets the configured
    // migrations, followed by validateMigration. The two strings after the delegate are the hashes
    // RoomOpenHelper compares with the one stored in the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(19) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Account is the root of ownership. Folder and certificate_info both reference it with ON
        // DELETE CASCADE, so removing an account row also removes its folders, and through Folder
        // its messages together with their attachments, structure and link rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Account` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `email` TEXT, `unreadMessageCount` INTEGER NOT NULL, `signature` TEXT, `status` INTEGER NOT NULL, `imapHost` TEXT, `imapPort` INTEGER NOT NULL, `imapSecurityType` INTEGER NOT NULL, `accountSecurityType` INTEGER NOT NULL, `accountType` INTEGER NOT NULL, `smtpHost` TEXT, `smtpPort` INTEGER NOT NULL, `smtpSecurityType` INTEGER NOT NULL, `hasOutboxProblem` INTEGER NOT NULL, `refreshToken` TEXT, `pbmUrl` TEXT, `autoconfigHost` TEXT, `pbmTokenExpirationTime` INTEGER, `hasPbmProblem` INTEGER NOT NULL, `imapLogin` TEXT, `smtpLogin` TEXT, `notificationsAllowed` INTEGER NOT NULL, `ldapUri` TEXT, `ldapBaseDn` TEXT, `ldapBindDn` TEXT, `fullName` TEXT, `ldapSearchAllowed` INTEGER)");
        // accountId ties each folder to one account. parentFolderId is a plain INTEGER with no
        // foreign key, so the database does not check that a folder's parent exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Folder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `accountId` INTEGER NOT NULL, `name` TEXT, `fullName` TEXT, `folderType` INTEGER NOT NULL, `parentFolderId` INTEGER NOT NULL, `unreadMessageCount` INTEGER NOT NULL, `messageCount` INTEGER NOT NULL, `highestmodseq` INTEGER NOT NULL, `nextUid` INTEGER NOT NULL, `uidvalidity` INTEGER NOT NULL, FOREIGN KEY(`accountId`) REFERENCES `Account`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Not unique. It lets reads of an account's folders, and the cascade from Account, find
        // rows by accountId without scanning the whole table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Folder_accountId` ON `Folder` (`accountId`)");
        // subject, messageId, referencedIds and textCalendar are NOT NULL, so an insert with null
        // in any of them fails. plainText, textHtml, shortContent and contentType may be null.
        // Flags such as seen, flagged and answered are INTEGER columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Message` (`hasAttaches` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` INTEGER NOT NULL, `folderId` INTEGER NOT NULL, `subject` TEXT NOT NULL, `receivedDate` INTEGER NOT NULL, `isEncrypted` INTEGER NOT NULL, `isSigned` INTEGER NOT NULL, `flagged` INTEGER NOT NULL, `seen` INTEGER NOT NULL, `bodyDownloaded` INTEGER NOT NULL, `answered` INTEGER NOT NULL, `deletionFlag` INTEGER NOT NULL, `forwarded` INTEGER NOT NULL, `attachmentsSumSize` INTEGER NOT NULL, `sendAttempts` INTEGER NOT NULL, `modseq` INTEGER NOT NULL, `messageNumber` INTEGER NOT NULL, `messageId` TEXT NOT NULL, `referencedIds` TEXT NOT NULL, `plainText` TEXT, `textHtml` TEXT, `textCalendar` TEXT NOT NULL, `shortContent` TEXT, `contentType` TEXT, `securityType` INTEGER NOT NULL, FOREIGN KEY(`folderId`) REFERENCES `Folder`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Unique over (folderId, uid), so one folder cannot hold two messages with the same uid.
        // This is also what lets outgoing_message_parent use the pair as a foreign-key target,
        // because SQLite requires the referenced columns of a foreign key to be unique.
        // MessageTransportInteractor relies on it to read back a saved draft by folder and uid.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Message_folderId_uid` ON `Message` (`folderId`, `uid`)");
        // Each attachment row hangs off Message.id through message_id and is deleted with its
        // message. stored_data is its only nullable column, so every other column needs a value,
        // even an empty string.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `attachments` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `size` INTEGER NOT NULL, `message_id` INTEGER NOT NULL, `file_Path` TEXT NOT NULL, `content_id` TEXT NOT NULL, `disposition` TEXT NOT NULL, `name` TEXT NOT NULL, `mime_type` TEXT NOT NULL, `stored_data` TEXT, `section_id` TEXT NOT NULL, `md5` TEXT NOT NULL, `lines` INTEGER NOT NULL, `encoding` TEXT NOT NULL, `content` TEXT NOT NULL, `originalMessageId` INTEGER NOT NULL, `charset` TEXT NOT NULL, FOREIGN KEY(`message_id`) REFERENCES `Message`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_attachments_id_message_id` ON `attachments` (`id`, `message_id`)");
        // Holds the same part fields as attachments, but without file_Path and stored_data and
        // with camelCase column names. Its rows also go away with their message.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `structure` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `messageId` INTEGER NOT NULL, `sectionId` TEXT NOT NULL, `mimeType` TEXT NOT NULL, `md5` TEXT NOT NULL, `size` INTEGER NOT NULL, `lines` INTEGER NOT NULL, `encoding` TEXT NOT NULL, `name` TEXT NOT NULL, `disposition` TEXT NOT NULL, `contentId` TEXT NOT NULL, `content` TEXT NOT NULL, `originalMessageId` INTEGER NOT NULL, `charset` TEXT NOT NULL, FOREIGN KEY(`messageId`) REFERENCES `Message`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_structure_id_messageId` ON `structure` (`id`, `messageId`)");
        // Contact has no foreign keys. Deleting a message removes its message_contact_join rows
        // but leaves the contacts themselves in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Contact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `email` TEXT, `name` TEXT, `avatarUri` TEXT, `receivedDate` INTEGER)");
        // Unique over (email, name). Both columns are nullable, and SQLite treats NULLs as
        // distinct in a unique index, so rows with a null email or name are not kept unique by it.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Contact_email_name` ON `Contact` (`email`, `name`)");
        // The whole triple is the primary key. A contact can be linked to the same message once
        // for each distinct type value, but not twice with the same type. Deleting either the
        // message or the contact removes the link.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message_contact_join` (`messageId` INTEGER NOT NULL, `contactId` INTEGER NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`messageId`, `contactId`, `type`), FOREIGN KEY(`messageId`) REFERENCES `Message`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`contactId`) REFERENCES `Contact`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Only contactId gets its own index. Lookups from the message side already use the primary
        // key, whose first column is messageId.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_message_contact_join_contactId` ON `message_contact_join` (`contactId`)");
        // Certificate details are stored per account and deleted with it. notBefore and notAfter
        // are kept as INTEGER columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `certificate_info` (`accountId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `notBefore` INTEGER NOT NULL, `notAfter` INTEGER NOT NULL, `serialNumber` TEXT NOT NULL, `issuerOrganization` TEXT NOT NULL, `ownerOrganization` TEXT NOT NULL, `ownerName` TEXT NOT NULL, `storeName` TEXT NOT NULL, `alias` TEXT NOT NULL, FOREIGN KEY(`accountId`) REFERENCES `Account`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_certificate_info_accountId` ON `certificate_info` (`accountId`)");
        // Links an outgoing message to its parent, identifying both by (folderId, uid) rather than
        // by Message.id. With ON UPDATE CASCADE the row follows any change to either message's
        // folderId or uid, and deleting either message deletes the row. outgoingMessageUid alone
        // is the primary key, so one outgoing uid has at most one row, even across different
        // folders.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `outgoing_message_parent` (`from` TEXT NOT NULL, `outgoingMessageUid` INTEGER NOT NULL, `parentFolderName` TEXT NOT NULL, `parentMessageUid` INTEGER NOT NULL, `outgoingFolderId` INTEGER NOT NULL, `parentFolderId` INTEGER NOT NULL, PRIMARY KEY(`outgoingMessageUid`), FOREIGN KEY(`outgoingFolderId`, `outgoingMessageUid`) REFERENCES `Message`(`folderId`, `uid`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`parentFolderId`, `parentMessageUid`) REFERENCES `Message`(`folderId`, `uid`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Room keeps the schema identity hash in this table. RoomOpenHelper checks it on later
        // opens against the hash passed in below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"ce807f8f1ae13aa9788b5b34d9502c51\")");
      }

      // Used when the configuration allows a destructive migration to replace the schema. Every
      // table is dropped, so all accounts, folders and mail stored in the file are lost.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Account`");
        _db.execSQL("DROP TABLE IF EXISTS `Folder`");
        _db.execSQL("DROP TABLE IF EXISTS `Message`");
        _db.execSQL("DROP TABLE IF EXISTS `attachments`");
        _db.execSQL("DROP TABLE IF EXISTS `structure`");
        _db.execSQL("DROP TABLE IF EXISTS `Contact`");
        _db.execSQL("DROP TABLE IF EXISTS `message_contact_join`");
        _db.execSQL("DROP TABLE IF EXISTS `certificate_info`");
        _db.execSQL("DROP TABLE IF EXISTS `outgoing_message_parent`");
      }

      // Runs only when the file is first created, right after createAllTables. It hands the
      // database to each callback registered with the builder and skips the loop when mCallbacks
      // is null.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migration step has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open database on RoomDatabase before the tracker or any callback uses it.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the invalidation tracker on this connection so that writes to the nine tables
        // reach their observers.
        internalInitInvalidationTracker(_db);
        // Callbacks run last, so they already see foreign keys switched on and change tracking in
        // place.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before migrations run, removes any sync triggers Room keeps for FTS tables. This schema
      // declares no FTS table.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // No work is needed after migrations here.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Called after migrations. For each table it builds the expected TableInfo, reads the real
      // one from the file, and on the first difference throws IllegalStateException showing both,
      // which stops the database from opening.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // 28 is only the map's initial capacity, one slot per Account column. In each Column the
        // boolean is NOT NULL, and the last number is the column's position in the primary key,
        // where 0 means it is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsAccount = new HashMap<String, TableInfo.Column>(28);
        _columnsAccount.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAccount.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsAccount.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsAccount.put("unreadMessageCount", new TableInfo.Column("unreadMessageCount", "INTEGER", true, 0));
        _columnsAccount.put("signature", new TableInfo.Column("signature", "TEXT", false, 0));
        _columnsAccount.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsAccount.put("imapHost", new TableInfo.Column("imapHost", "TEXT", false, 0));
        _columnsAccount.put("imapPort", new TableInfo.Column("imapPort", "INTEGER", true, 0));
        _columnsAccount.put("imapSecurityType", new TableInfo.Column("imapSecurityType", "INTEGER", true, 0));
        _columnsAccount.put("accountSecurityType", new TableInfo.Column("accountSecurityType", "INTEGER", true, 0));
        _columnsAccount.put("accountType", new TableInfo.Column("accountType", "INTEGER", true, 0));
        _columnsAccount.put("smtpHost", new TableInfo.Column("smtpHost", "TEXT", false, 0));
        _columnsAccount.put("smtpPort", new TableInfo.Column("smtpPort", "INTEGER", true, 0));
        _columnsAccount.put("smtpSecurityType", new TableInfo.Column("smtpSecurityType", "INTEGER", true, 0));
        _columnsAccount.put("hasOutboxProblem", new TableInfo.Column("hasOutboxProblem", "INTEGER", true, 0));
        _columnsAccount.put("refreshToken", new TableInfo.Column("refreshToken", "TEXT", false, 0));
        _columnsAccount.put("pbmUrl", new TableInfo.Column("pbmUrl", "TEXT", false, 0));
        _columnsAccount.put("autoconfigHost", new TableInfo.Column("autoconfigHost", "TEXT", false, 0));
        _columnsAccount.put("pbmTokenExpirationTime", new TableInfo.Column("pbmTokenExpirationTime", "INTEGER", false, 0));
        _columnsAccount.put("hasPbmProblem", new TableInfo.Column("hasPbmProblem", "INTEGER", true, 0));
        _columnsAccount.put("imapLogin", new TableInfo.Column("imapLogin", "TEXT", false, 0));
        _columnsAccount.put("smtpLogin", new TableInfo.Column("smtpLogin", "TEXT", false, 0));
        _columnsAccount.put("notificationsAllowed", new TableInfo.Column("notificationsAllowed", "INTEGER", true, 0));
        _columnsAccount.put("ldapUri", new TableInfo.Column("ldapUri", "TEXT", false, 0));
        _columnsAccount.put("ldapBaseDn", new TableInfo.Column("ldapBaseDn", "TEXT", false, 0));
        _columnsAccount.put("ldapBindDn", new TableInfo.Column("ldapBindDn", "TEXT", false, 0));
        _columnsAccount.put("fullName", new TableInfo.Column("fullName", "TEXT", false, 0));
        _columnsAccount.put("ldapSearchAllowed", new TableInfo.Column("ldapSearchAllowed", "INTEGER", false, 0));
        // Account declares no foreign keys or indices, so both sets are empty. A migration that
        // added an index to this table would therefore fail the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccount = new TableInfo("Account", _columnsAccount, _foreignKeysAccount, _indicesAccount);
        // Reads the columns, foreign keys and indices of the table as they currently exist in the
        // file.
        final TableInfo _existingAccount = TableInfo.read(_db, "Account");
        // The comparison covers column names, types, NOT NULL, primary-key positions, foreign keys
        // and indices.
        if (! _infoAccount.equals(_existingAccount)) {
          throw new IllegalStateException("Migration didn't properly handle Account(com.bravenix.mail.model.account.Account).\n"
                  + " Expected:\n" + _infoAccount + "\n"
                  + " Found:\n" + _existingAccount);
        }
        final HashMap<String, TableInfo.Column> _columnsFolder = new HashMap<String, TableInfo.Column>(11);
        _columnsFolder.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsFolder.put("accountId", new TableInfo.Column("accountId", "INTEGER", true, 0));
        _columnsFolder.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsFolder.put("fullName", new TableInfo.Column("fullName", "TEXT", false, 0));
        _columnsFolder.put("folderType", new TableInfo.Column("folderType", "INTEGER", true, 0));
        _columnsFolder.put("parentFolderId", new TableInfo.Column("parentFolderId", "INTEGER", true, 0));
        _columnsFolder.put("unreadMessageCount", new TableInfo.Column("unreadMessageCount", "INTEGER", true, 0));
        _columnsFolder.put("messageCount", new TableInfo.Column("messageCount", "INTEGER", true, 0));
        _columnsFolder.put("highestmodseq", new TableInfo.Column("highestmodseq", "INTEGER", true, 0));
        _columnsFolder.put("nextUid", new TableInfo.Column("nextUid", "INTEGER", true, 0));
        _columnsFolder.put("uidvalidity", new TableInfo.Column("uidvalidity", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFolder = new HashSet<TableInfo.ForeignKey>(1);
        // The ON DELETE action comes before the ON UPDATE action: CASCADE on delete and NO ACTION
        // on update, matching the CREATE statement.
        _foreignKeysFolder.add(new TableInfo.ForeignKey("Account", "CASCADE", "NO ACTION", Arrays.asList("accountId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesFolder = new HashSet<TableInfo.Index>(1);
        // false means not unique. The index name must be exactly the one createAllTables used.
        _indicesFolder.add(new TableInfo.Index("index_Folder_accountId", false, Arrays.asList("accountId")));
        final TableInfo _infoFolder = new TableInfo("Folder", _columnsFolder, _foreignKeysFolder, _indicesFolder);
        final TableInfo _existingFolder = TableInfo.read(_db, "Folder");
        if (! _infoFolder.equals(_existingFolder)) {
          throw new IllegalStateException("Migration didn't properly handle Folder(com.bravenix.mail.model.folder.Folder).\n"
                  + " Expected:\n" + _infoFolder + "\n"
                  + " Found:\n" + _existingFolder);
        }
        // Twenty-six columns; plainText, textHtml, shortContent and contentType are the only ones
        // marked nullable.
        final HashMap<String, TableInfo.Column> _columnsMessage = new HashMap<String, TableInfo.Column>(26);
        _columnsMessage.put("hasAttaches", new TableInfo.Column("hasAttaches", "INTEGER", true, 0));
        _columnsMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMessage.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0));
        _columnsMessage.put("folderId", new TableInfo.Column("folderId", "INTEGER", true, 0));
        _columnsMessage.put("subject", new TableInfo.Column("subject", "TEXT", true, 0));
        _columnsMessage.put("receivedDate", new TableInfo.Column("receivedDate", "INTEGER", true, 0));
        _columnsMessage.put("isEncrypted", new TableInfo.Column("isEncrypted", "INTEGER", true, 0));
        _columnsMessage.put("isSigned", new TableInfo.Column("isSigned", "INTEGER", true, 0));
        _columnsMessage.put("flagged", new TableInfo.Column("flagged", "INTEGER", true, 0));
        _columnsMessage.put("seen", new TableInfo.Column("seen", "INTEGER", true, 0));
        _columnsMessage.put("bodyDownloaded", new TableInfo.Column("bodyDownloaded", "INTEGER", true, 0));
        _columnsMessage.put("answered", new TableInfo.Column("answered", "INTEGER", true, 0));
        _columnsMessage.put("deletionFlag", new TableInfo.Column("deletionFlag", "INTEGER", true, 0));
        _columnsMessage.put("forwarded", new TableInfo.Column("forwarded", "INTEGER", true, 0));
        _columnsMessage.put("attachmentsSumSize", new TableInfo.Column("attachmentsSumSize", "INTEGER", true, 0));
        _columnsMessage.put("sendAttempts", new TableInfo.Column("sendAttempts", "INTEGER", true, 0));
        _columnsMessage.put("modseq", new TableInfo.Column("modseq", "INTEGER", true, 0));
        _columnsMessage.put("messageNumber", new TableInfo.Column("messageNumber", "INTEGER", true, 0));
        _columnsMessage.put("messageId", new TableInfo.Column("messageId", "TEXT", true, 0));
        _columnsMessage.put("referencedIds", new TableInfo.Column("referencedIds", "TEXT", true, 0));
        _columnsMessage.put("plainText", new TableInfo.Column("plainText", "TEXT", false, 0));
        _columnsMessage.put("textHtml", new TableInfo.Column("textHtml", "TEXT", false, 0));
        _columnsMessage.put("textCalendar", new TableInfo.Column("textCalendar", "TEXT", true, 0));
        _columnsMessage.put("shortContent", new TableInfo.Column("shortContent", "TEXT", false, 0));
        _columnsMessage.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0));
        _columnsMessage.put("securityType", new TableInfo.Column("securityType", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessage = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMessage.add(new TableInfo.ForeignKey("Folder", "CASCADE", "NO ACTION", Arrays.asList("folderId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMessage = new HashSet<TableInfo.Index>(1);
        // Unique, with its columns in the same order as in the CREATE INDEX statement, folderId
        // first and then uid.
        _indicesMessage.add(new TableInfo.Index("index_Message_folderId_uid", true, Arrays.asList("folderId", "uid")));
        final TableInfo _infoMessage = new TableInfo("Message", _columnsMessage, _foreignKeysMessage, _indicesMessage);
        final TableInfo _existingMessage = TableInfo.read(_db, "Message");
        if (! _infoMessage.equals(_existingMessage)) {
          throw new IllegalStateException("Migration didn't properly handle Message(com.bravenix.mail.model.message.DbMessage).\n"
                  + " Expected:\n" + _infoMessage + "\n"
                  + " Found:\n" + _existingMessage);
        }
        // Sixteen columns. Here the parent column is message_id in snake case, unlike messageId in
        // structure.
        final HashMap<String, TableInfo.Column> _columnsAttachments = new HashMap<String, TableInfo.Column>(16);
        _columnsAttachments.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAttachments.put("size", new TableInfo.Column("size", "INTEGER", true, 0));
        _columnsAttachments.put("message_id", new TableInfo.Column("message_id", "INTEGER", true, 0));
        _columnsAttachments.put("file_Path", new TableInfo.Column("file_Path", "TEXT", true, 0));
        _columnsAttachments.put("content_id", new TableInfo.Column("content_id", "TEXT", true, 0));
        _columnsAttachments.put("disposition", new TableInfo.Column("disposition", "TEXT", true, 0));
        _columnsAttachments.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsAttachments.put("mime_type", new TableInfo.Column("mime_type", "TEXT", true, 0));
        _columnsAttachments.put("stored_data", new TableInfo.Column("stored_data", "TEXT", false, 0));
        _columnsAttachments.put("section_id", new TableInfo.Column("section_id", "TEXT", true, 0));
        _columnsAttachments.put("md5", new TableInfo.Column("md5", "TEXT", true, 0));
        _columnsAttachments.put("lines", new TableInfo.Column("lines", "INTEGER", true, 0));
        _columnsAttachments.put("encoding", new TableInfo.Column("encoding", "TEXT", true, 0));
        _columnsAttachments.put("content", new TableInfo.Column("content", "TEXT", true, 0));
        _columnsAttachments.put("originalMessageId", new TableInfo.Column("originalMessageId", "INTEGER", true, 0));
        _columnsAttachments.put("charset", new TableInfo.Column("charset", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttachments = new HashSet<TableInfo.ForeignKey>(1);
        // message_id refers to Message.id, and the attachment is deleted along with its message.
        _foreignKeysAttachments.add(new TableInfo.ForeignKey("Message", "CASCADE", "NO ACTION", Arrays.asList("message_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAttachments = new HashSet<TableInfo.Index>(1);
        _indicesAttachments.add(new TableInfo.Index("index_attachments_id_message_id", true, Arrays.asList("id", "message_id")));
        final TableInfo _infoAttachments = new TableInfo("attachments", _columnsAttachments, _foreignKeysAttachments, _indicesAttachments);
        final TableInfo _existingAttachments = TableInfo.read(_db, "attachments");
        if (! _infoAttachments.equals(_existingAttachments)) {
          throw new IllegalStateException("Migration didn't properly handle attachments(com.bravenix.mail.model.attachments.RoomAttachmentRecord).\n"
                  + " Expected:\n" + _infoAttachments + "\n"
                  + " Found:\n" + _existingAttachments);
        }
        // Fourteen columns, all NOT NULL, with id as the only primary-key column.
        final HashMap<String, TableInfo.Column> _columnsStructure = new HashMap<String, TableInfo.Column>(14);
        _columnsStructure.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsStructure.put("messageId", new TableInfo.Column("messageId", "INTEGER", true, 0));
        _columnsStructure.put("sectionId", new TableInfo.Column("sectionId", "TEXT", true, 0));
        _columnsStructure.put("mimeType", new TableInfo.Column("mimeType", "TEXT", true, 0));
        _columnsStructure.put("md5", new TableInfo.Column("md5", "TEXT", true, 0));
        _columnsStructure.put("size", new TableInfo.Column("size", "INTEGER", true, 0));
        _columnsStructure.put("lines", new TableInfo.Column("lines", "INTEGER", true, 0));
        _columnsStructure.put("encoding", new TableInfo.Column("encoding", "TEXT", true, 0));
        _columnsStructure.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsStructure.put("disposition", new TableInfo.Column("disposition", "TEXT", true, 0));
        _columnsStructure.put("contentId", new TableInfo.Column("contentId", "TEXT", true, 0));
        _columnsStructure.put("content", new TableInfo.Column("content", "TEXT", true, 0));
        _columnsStructure.put("originalMessageId", new TableInfo.Column("originalMessageId", "INTEGER", true, 0));
        _columnsStructure.put("charset", new TableInfo.Column("charset", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStructure = new HashSet<TableInfo.ForeignKey>(1);
        // messageId refers to Message.id, and structure rows are deleted along with their message.
        _foreignKeysStructure.add(new TableInfo.ForeignKey("Message", "CASCADE", "NO ACTION", Arrays.asList("messageId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesStructure = new HashSet<TableInfo.Index>(1);
        _indicesStructure.add(new TableInfo.Index("index_structure_id_messageId", true, Arrays.asList("id", "messageId")));
        final TableInfo _infoStructure = new TableInfo("structure", _columnsStructure, _foreignKeysStructure, _indicesStructure);
        final TableInfo _existingStructure = TableInfo.read(_db, "structure");
        if (! _infoStructure.equals(_existingStructure)) {
          throw new IllegalStateException("Migration didn't properly handle structure(com.bravenix.mail.model.structure.StructureRoomRecord).\n"
                  + " Expected:\n" + _infoStructure + "\n"
                  + " Found:\n" + _existingStructure);
        }
        // Every column except id may be null.
        final HashMap<String, TableInfo.Column> _columnsContact = new HashMap<String, TableInfo.Column>(5);
        _columnsContact.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsContact.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsContact.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsContact.put("avatarUri", new TableInfo.Column("avatarUri", "TEXT", false, 0));
        _columnsContact.put("receivedDate", new TableInfo.Column("receivedDate", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContact = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContact = new HashSet<TableInfo.Index>(1);
        // true marks this index as unique over the pair email and name.
        _indicesContact.add(new TableInfo.Index("index_Contact_email_name", true, Arrays.asList("email", "name")));
        final TableInfo _infoContact = new TableInfo("Contact", _columnsContact, _foreignKeysContact, _indicesContact);
        final TableInfo _existingContact = TableInfo.read(_db, "Contact");
        if (! _infoContact.equals(_existingContact)) {
          throw new IllegalStateException("Migration didn't properly handle Contact(com.bravenix.mail.model.contact.Contact).\n"
                  + " Expected:\n" + _infoContact + "\n"
                  + " Found:\n" + _existingContact);
        }
        final HashMap<String, TableInfo.Column> _columnsMessageContactJoin = new HashMap<String, TableInfo.Column>(3);
        // The positions 1, 2 and 3 give the order of the columns in the composite key. Reordering
        // the key in the CREATE statement without changing these numbers would fail validation.
        _columnsMessageContactJoin.put("messageId", new TableInfo.Column("messageId", "INTEGER", true, 1));
        _columnsMessageContactJoin.put("contactId", new TableInfo.Column("contactId", "INTEGER", true, 2));
        _columnsMessageContactJoin.put("type", new TableInfo.Column("type", "INTEGER", true, 3));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageContactJoin = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysMessageContactJoin.add(new TableInfo.ForeignKey("Message", "CASCADE", "NO ACTION", Arrays.asList("messageId"), Arrays.asList("id")));
        // The second foreign key makes deleting a contact remove its links to messages.
        _foreignKeysMessageContactJoin.add(new TableInfo.ForeignKey("Contact", "CASCADE", "NO ACTION", Arrays.asList("contactId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMessageContactJoin = new HashSet<TableInfo.Index>(1);
        _indicesMessageContactJoin.add(new TableInfo.Index("index_message_contact_join_contactId", false, Arrays.asList("contactId")));
        final TableInfo _infoMessageContactJoin = new TableInfo("message_contact_join", _columnsMessageContactJoin, _foreignKeysMessageContactJoin, _indicesMessageContactJoin);
        final TableInfo _existingMessageContactJoin = TableInfo.read(_db, "message_contact_join");
        if (! _infoMessageContactJoin.equals(_existingMessageContactJoin)) {
          throw new IllegalStateException("Migration didn't properly handle message_contact_join(com.bravenix.mail.model.message.MessageContactJoin).\n"
                  + " Expected:\n" + _infoMessageContactJoin + "\n"
                  + " Found:\n" + _existingMessageContactJoin);
        }
        final HashMap<String, TableInfo.Column> _columnsCertificateInfo = new HashMap<String, TableInfo.Column>(10);
        // accountId is listed first, but only id holds a key position (1).
        _columnsCertificateInfo.put("accountId", new TableInfo.Column("accountId", "INTEGER", true, 0));
        _columnsCertificateInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCertificateInfo.put("notBefore", new TableInfo.Column("notBefore", "INTEGER", true, 0));
        _columnsCertificateInfo.put("notAfter", new TableInfo.Column("notAfter", "INTEGER", true, 0));
        _columnsCertificateInfo.put("serialNumber", new TableInfo.Column("serialNumber", "TEXT", true, 0));
        _columnsCertificateInfo.put("issuerOrganization", new TableInfo.Column("issuerOrganization", "TEXT", true, 0));
        _columnsCertificateInfo.put("ownerOrganization", new TableInfo.Column("ownerOrganization", "TEXT", true, 0));
        _columnsCertificateInfo.put("ownerName", new TableInfo.Column("ownerName", "TEXT", true, 0));
        _columnsCertificateInfo.put("storeName", new TableInfo.Column("storeName", "TEXT", true, 0));
        _columnsCertificateInfo.put("alias", new TableInfo.Column("alias", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCertificateInfo = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysCertificateInfo.add(new TableInfo.ForeignKey("Account", "CASCADE", "NO ACTION", Arrays.asList("accountId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCertificateInfo = new HashSet<TableInfo.Index>(1);
        _indicesCertificateInfo.add(new TableInfo.Index("index_certificate_info_accountId", false, Arrays.asList("accountId")));
        final TableInfo _infoCertificateInfo = new TableInfo("certificate_info", _columnsCertificateInfo, _foreignKeysCertificateInfo, _indicesCertificateInfo);
        final TableInfo _existingCertificateInfo = TableInfo.read(_db, "certificate_info");
        if (! _infoCertificateInfo.equals(_existingCertificateInfo)) {
          throw new IllegalStateException("Migration didn't properly handle certificate_info(com.bravenix.mail.model.DbCertificateInfo).\n"
                  + " Expected:\n" + _infoCertificateInfo + "\n"
                  + " Found:\n" + _existingCertificateInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsOutgoingMessageParent = new HashMap<String, TableInfo.Column>(6);
        _columnsOutgoingMessageParent.put("from", new TableInfo.Column("from", "TEXT", true, 0));
        // outgoingMessageUid is the only primary-key column of this table.
        _columnsOutgoingMessageParent.put("outgoingMessageUid", new TableInfo.Column("outgoingMessageUid", "INTEGER", true, 1));
        _columnsOutgoingMessageParent.put("parentFolderName", new TableInfo.Column("parentFolderName", "TEXT", true, 0));
        _columnsOutgoingMessageParent.put("parentMessageUid", new TableInfo.Column("parentMessageUid", "INTEGER", true, 0));
        _columnsOutgoingMessageParent.put("outgoingFolderId", new TableInfo.Column("outgoingFolderId", "INTEGER", true, 0));
        _columnsOutgoingMessageParent.put("parentFolderId", new TableInfo.Column("parentFolderId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOutgoingMessageParent = new HashSet<TableInfo.ForeignKey>(2);
        // A composite key: the lists pair outgoingFolderId with folderId and outgoingMessageUid
        // with uid, in that order, and both actions are CASCADE.
        _foreignKeysOutgoingMessageParent.add(new TableInfo.ForeignKey("Message", "CASCADE", "CASCADE", Arrays.asList("outgoingFolderId", "outgoingMessageUid"), Arrays.asList("folderId", "uid")));
        _foreignKeysOutgoingMessageParent.add(new TableInfo.ForeignKey("Message", "CASCADE", "CASCADE", Arrays.asList("parentFolderId", "parentMessageUid"), Arrays.asList("folderId", "uid")));
        // No indices are declared on this table, so the expected set is empty.
        final HashSet<TableInfo.Index> _indicesOutgoingMessageParent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOutgoingMessageParent = new TableInfo("outgoing_message_parent", _columnsOutgoingMessageParent, _foreignKeysOutgoingMessageParent, _indicesOutgoingMessageParent);
        final TableInfo _existingOutgoingMessageParent = TableInfo.read(_db, "outgoing_message_parent");
        if (! _infoOutgoingMessageParent.equals(_existingOutgoingMessageParent)) {
          throw new IllegalStateException("Migration didn't properly handle outgoing_message_parent(com.bravenix.mail.model.message.DbOutgoingMessageParent).\n"
                  + " Expected:\n" + _infoOutgoingMessageParent + "\n"
                  + " Found:\n" + _existingOutgoingMessageParent);
        }
      }
    }, "ce807f8f1ae13aa9788b5b34d9502c51", "0731fa92455ae9f4b35e825fffb981a5");
    // The helper takes its context and file name from the RoomDatabase configuration. A null name
    // gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The callbacks above run once this helper actually opens the file.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the created tables exactly; a write to any of them notifies the
    // queries that observe it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Account","Folder","Message","attachments","structure","Contact","message_contact_join","certificate_info","outgoing_message_parent");
  }

  // Deletes every row of all nine tables but keeps the schema. AUTOINCREMENT ids keep counting
  // from where they were, because DELETE does not reset sqlite_sequence.
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, unless main-thread queries were allowed when the
    // database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // defer_foreign_keys lasts only for the current transaction, so it is set after
        // beginTransaction. Rows can then be deleted in any order, and the constraints are checked
        // at commit, when every table is empty.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // With foreign keys on, deleting Account already cascades through Folder, Message and their
      // child tables, so the later DELETEs may find those tables empty. Contact has no parent and
      // is emptied only by its own DELETE.
      _db.execSQL("DELETE FROM `Account`");
      _db.execSQL("DELETE FROM `Folder`");
      _db.execSQL("DELETE FROM `Message`");
      _db.execSQL("DELETE FROM `attachments`");
      _db.execSQL("DELETE FROM `structure`");
      _db.execSQL("DELETE FROM `Contact`");
      _db.execSQL("DELETE FROM `message_contact_join`");
      _db.execSQL("DELETE FROM `certificate_info`");
      _db.execSQL("DELETE FROM `outgoing_message_parent`");
      // Without this call, endTransaction would roll back all the deletes.
      super.setTransactionSuccessful();
    } finally {
      // Runs even if a DELETE throws, so the transaction is always closed and, on older versions,
      // foreign keys are switched back on.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full WAL checkpoint writes the deleted pages back into the main file before VACUUM. On a
      // database not in WAL mode it does nothing.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller had a transaction open around this
      // call, VACUUM is skipped and the file keeps its size.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // The unlocked read returns the DAO once it exists. Otherwise the lock on this database ensures
  // that two threads arriving together create only one AccountDao_Impl.
  @Override
  public AccountDao getAccountDao() {
    if (_accountDao != null) {
      return _accountDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, because another thread may have assigned the field between
        // the first read and entering this block.
        if(_accountDao == null) {
          _accountDao = new AccountDao_Impl(this);
        }
        return _accountDao;
      }
    }
  }

  // Every getter locks the same object, this database, so while one DAO is being created, first
  // calls to the other getters wait for it.
  @Override
  public FolderDao getFolderDao() {
    if (_folderDao != null) {
      return _folderDao;
    } else {
      synchronized(this) {
        if(_folderDao == null) {
          _folderDao = new FolderDao_Impl(this);
        }
        return _folderDao;
      }
    }
  }

  @Override
  public MessageDao getMessageDao() {
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        // Later calls return this same MessageDao_Impl for as long as this database object lives.
        if(_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }

  @Override
  public AttachmentsDao getAttachmentsDao() {
    if (_attachmentsDao != null) {
      return _attachmentsDao;
    } else {
      synchronized(this) {
        if(_attachmentsDao == null) {
          _attachmentsDao = new AttachmentsDao_Impl(this);
        }
        return _attachmentsDao;
      }
    }
  }

  @Override
  public ContactDao getContactDao() {
    if (_contactDao != null) {
      return _contactDao;
    } else {
      synchronized(this) {
        if(_contactDao == null) {
          _contactDao = new ContactDao_Impl(this);
        }
        return _contactDao;
      }
    }
  }

  @Override
  public StructureDao getStructureDao() {
    if (_structureDao != null) {
      return _structureDao;
    } else {
      synchronized(this) {
        if(_structureDao == null) {
          _structureDao = new StructureDao_Impl(this);
        }
        return _structureDao;
      }
    }
  }

  @Override
  public CertificateInfoDao getCertificateInfoDao() {
    if (_certificateInfoDao != null) {
      return _certificateInfoDao;
    } else {
      synchronized(this) {
        if(_certificateInfoDao == null) {
          _certificateInfoDao = new CertificateInfoDao_Impl(this);
        }
        return _certificateInfoDao;
      }
    }
  }

  @Override
  public MessageContactJoinDao getMessageContactJoinDao() {
    if (_messageContactJoinDao != null) {
      return _messageContactJoinDao;
    } else {
      synchronized(this) {
        if(_messageContactJoinDao == null) {
          _messageContactJoinDao = new MessageContactJoinDao_Impl(this);
        }
        return _messageContactJoinDao;
      }
    }
  }

  @Override
  public OutgoingMessageParentDao getOutgoingMessageParentDao() {
    if (_outgoingMessageParentDao != null) {
      return _outgoingMessageParentDao;
    } else {
      synchronized(this) {
        if(_outgoingMessageParentDao == null) {
          // The DAO receives this database instance, as every DAO here does, and is kept in the
          // field from then on.
          _outgoingMessageParentDao = new OutgoingMessageParentDao_Impl(this);
        }
        return _outgoingMessageParentDao;
      }
    }
  }
}
