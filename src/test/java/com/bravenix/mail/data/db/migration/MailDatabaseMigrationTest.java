/*
 * Builds a version 1 SQLite file by hand from SCHEMA_1 and a few rows, then lets the app's
 * MailDatabase open it so the app's migrations carry it forward, and reads the rows back through
 * the DAOs. The second test first applies only Migration_1_2 through Migration_10_11 with a plain
 * SupportSQLiteOpenHelper, then inserts mail in the version 11 layout. It closes that helper
 * before the app reopens the same file. Both tests depend on NAME being the file the app's
 * database module opens.
 */
package com.bravenix.mail.data.db.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import com.bravenix.mail.data.db.MailDatabase;
import com.bravenix.mail.di.MailDatabaseModule;
import com.bravenix.mail.di.MailDatabaseModule_ProvideMailDatabaseFactory;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.contact.Contact;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.model.message.DbMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

/**
 * Opens databases of older schema versions, filled with rows, through the app's MailDatabase and
 * reads the rows back at version 19.
 */
@RunWith(RobolectricTestRunner.class)
public class MailDatabaseMigrationTest {
    /**
     * If this differed from the app's database name, the app would open a different, empty
     * database and none of the rows would be found.
     */
    private static final String NAME = "MailDatabase";

    /** Schema version 1: the tables every later migration starts from. */
    private static final String[] SCHEMA_1 = {
            "CREATE TABLE `Account` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `email` TEXT, "
                    + "`unreadMessageCount` INTEGER NOT NULL, `signature` TEXT, `status` INTEGER NOT NULL, `imapHost` TEXT, "
                    + "`imapPort` INTEGER NOT NULL, `imapSecurityType` INTEGER NOT NULL, `accountType` INTEGER NOT NULL, "
                    + "`smtpHost` TEXT, `smtpPort` INTEGER NOT NULL, `smtpSecurityType` INTEGER NOT NULL, "
                    + "`hasOutboxProblem` INTEGER NOT NULL)",
            "CREATE TABLE `Folder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `accountId` INTEGER NOT NULL, "
                    + "`name` TEXT, `fullName` TEXT, `folderType` INTEGER NOT NULL, `parentFolderId` INTEGER NOT NULL, "
                    + "`unreadMessageCount` INTEGER NOT NULL, `messageCount` INTEGER NOT NULL, FOREIGN KEY(`accountId`) "
                    + "REFERENCES `Account`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE INDEX `index_Folder_accountId` ON `Folder` (`accountId`)",
            "CREATE TABLE `Message` (`hasAttaches` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                    + "`uid` INTEGER NOT NULL, `folderId` INTEGER NOT NULL, `subject` TEXT NOT NULL, "
                    + "`receivedDate` INTEGER NOT NULL, `flagged` INTEGER NOT NULL, `seen` INTEGER NOT NULL, "
                    + "`bodyDownloaded` INTEGER NOT NULL, `answered` INTEGER NOT NULL, `deletionFlag` INTEGER NOT NULL, "
                    + "`plainText` TEXT, `textHtml` TEXT, `shortContent` TEXT, FOREIGN KEY(`folderId`) "
                    + "REFERENCES `Folder`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE UNIQUE INDEX `index_Message_folderId_uid` ON `Message` (`folderId`, `uid`)",
            "CREATE TABLE `Contact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `email` TEXT, `name` TEXT)",
            "CREATE UNIQUE INDEX `index_Contact_email_name` ON `Contact` (`email`, `name`)",
            "CREATE TABLE `message_contact_join` (`messageId` INTEGER NOT NULL, `contactId` INTEGER NOT NULL, "
                    + "`type` INTEGER NOT NULL, PRIMARY KEY(`messageId`, `contactId`, `type`), FOREIGN KEY(`messageId`) "
                    + "REFERENCES `Message`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`contactId`) "
                    + "REFERENCES `Contact`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE INDEX `index_message_contact_join_contactId` ON `message_contact_join` (`contactId`)",
    };

    /**
     * Listed in ascending order because each migration expects the schema the previous one leaves.
     * The upgrade callback below applies all of them regardless of the starting version.
     */
    private static final Migration[] MIGRATIONS_1_TO_11 = {
            new Migration_1_2(), new Migration_2_3(), new Migration_3_4(), new Migration_4_5(),
            new Migration_5_6(), new Migration_6_7(), new Migration_7_8(), new Migration_8_9(),
            new Migration_9_10(), new Migration_10_11()};

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Uses the framework SQLiteDatabase directly so the file holds the bare version 1 tables.
     */
    private void createVersion1() {
        File file = context.getDatabasePath(NAME);
        // The databases directory may not exist yet on a fresh application.
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        for (String sql : SCHEMA_1) {
            db.execSQL(sql);
        }
        // The rows use fixed ids (account 1, folder 10, message 100, contact 5), which later
        // lookups and the version 11 inserts refer to.
        db.execSQL("INSERT INTO Account (id, name, email, unreadMessageCount, signature, status, imapHost, imapPort, "
                + "imapSecurityType, accountType, smtpHost, smtpPort, smtpSecurityType, hasOutboxProblem) "
                + "VALUES (1, 'Alice', 'alice@example.org', 2, 'Regards', 1, 'imap.example.org', 993, 1, 0, "
                + "'smtp.example.org', 465, 1, 0)");
        db.execSQL("INSERT INTO Folder (id, accountId, name, fullName, folderType, parentFolderId, unreadMessageCount, "
                + "messageCount) VALUES (10, 1, 'Inbox', 'INBOX', 4, 0, 2, 5)");
        db.execSQL("INSERT INTO Message (hasAttaches, id, uid, folderId, subject, receivedDate, flagged, seen, "
                + "bodyDownloaded, answered, deletionFlag, plainText, textHtml, shortContent) "
                + "VALUES (0, 100, 7, 10, 'Old mail', 1000, 0, 1, 1, 0, 0, 'text', '', 'text')");
        db.execSQL("INSERT INTO Contact (id, email, name) VALUES (5, 'bob@example.org', 'Bob')");
        // Stores user_version 1, which the next open helper compares with its own version to
        // decide which upgrade to run.
        db.setVersion(1);
        // Closed so the next helper opens the file alone.
        db.close();
    }

    /**
     * Opens the file through the app's module, so the app's own migrations bring it to the current
     * schema.
     */
    private MailDatabase openWithApp() {
        return MailDatabaseModule_ProvideMailDatabaseFactory.proxyProvideMailDatabase(new MailDatabaseModule(), context);
    }

    @Test
    public void version1IsCarriedToVersion19() {
        createVersion1();
        MailDatabase db = openWithApp();

        Account account = db.getAccountDao().getAccountByEmail("alice@example.org");
        assertEquals("imap.example.org", account.getImapHost());
        assertEquals(465, account.getSmtpPort());
        // Added columns take their defaults.
        assertTrue(account.isNotificationsAllowed());
        assertEquals("", account.getLdapInfo().getFullName());

        Folder inbox = db.getFolderDao().getFolderById(10).blockingGet();
        assertEquals("INBOX", inbox.getFullName());
        // Folder columns absent from the version 1 schema read back as 0.
        assertEquals(0, inbox.getUidvalidity());
        assertEquals(0, inbox.getNextUid());

        // Migration 10 -> 11 drops cached mail so that it is fetched again with the new columns.
        assertNull(db.getMessageDao().getMessage(10, 7).blockingGet());

        // The contact keeps the id 5 it had in version 1, which the join row in the other test
        // relies on.
        List<Contact> contacts = db.getContactDao().searchContacts("bob").blockingGet();
        assertEquals(1, contacts.size());
        assertEquals(5, contacts.get(0).getId());
        db.close();
    }

    @Test
    public void version11MailIsCarriedToVersion19() {
        createVersion1();
        // Brings the file to version 11 with the app's own migrations, then stores mail there.
        SupportSQLiteOpenHelper helper = new FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(context).name(NAME)
                        .callback(new SupportSQLiteOpenHelper.Callback(11) {
                            @Override
                            public void onCreate(SupportSQLiteDatabase db) {
                            }

                            @Override
                            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                                for (Migration migration : MIGRATIONS_1_TO_11) {
                                    migration.migrate(db);
                                }
                            }
                        }).build());
        // Opening for write runs the upgrade and leaves the file at version 11, so the app later
        // migrates from 11 onward.
        SupportSQLiteDatabase v11 = helper.getWritableDatabase();
        // The insert names the columns the version 11 Message table has, so it fails if a
        // migration left one of them out. The message goes into folder 10, kept from version 1.
        v11.execSQL("INSERT INTO Message (hasAttaches, id, uid, folderId, subject, receivedDate, flagged, seen, "
                + "bodyDownloaded, answered, deletionFlag, plainText, textHtml, shortContent, messageNumber, modseq, "
                + "forwarded, messageId, referencedIds, attachmentsSumSize, sendAttempts, textCalendar) "
                + "VALUES (1, 200, 8, 10, 'New mail', 2000, 1, 0, 1, 0, 0, 'hi', '<p>hi</p>', 'hi', 3, 9, 0, "
                + "'<m@x>', '', 0, 0, '')");
        // originalMessageId is -1, and charset is not given here.
        v11.execSQL("INSERT INTO structure (messageId, sectionId, mimeType, md5, size, lines, encoding, name, "
                + "disposition, contentId, content, originalMessageId) "
                + "VALUES (200, '2', 'application/pdf', '', 10, 0, 'base64', 'a.pdf', 'attachment', '', '', -1)");
        // Links the new message to Bob, contact 5 from version 1.
        v11.execSQL("INSERT INTO message_contact_join (messageId, contactId, type) VALUES (200, 5, 0)");
        // Closed before the app opens the same file.
        helper.close();

        MailDatabase db = openWithApp();
        DbMessage message = db.getMessageDao().getMessage(10, 8).blockingGet();
        assertEquals("New mail", message.getSubject());
        assertEquals("<m@x>", message.getMessageId());
        assertEquals(9, message.getModseq());
        assertEquals("<p>hi</p>", message.getMessageContent().getTextHtml());
        assertEquals("a.pdf", db.getStructureDao().attachments(200).blockingGet().get(0).getName());
        // charset, not set when the row was stored at version 11, reads back as an empty string.
        assertEquals("", db.getStructureDao().attachments(200).blockingGet().get(0).getCharset());
        assertEquals("Bob", db.getMessageContactJoinDao().getContactsForMessage(200, 0).blockingGet().get(0).getName());
        db.close();
    }
}
