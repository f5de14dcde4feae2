/*
 * Exercises the Room MailDatabase, built by the app's own Dagger module, through its DAOs rather
 * than raw SQL. The first test stores an account and the folders, message, parts, contacts and
 * certificate linked to it, then deletes the account and checks that its dependent rows are gone.
 * The second test checks how inserting contacts treats an existing row, and the third checks
 * unread counts summed per folder type. setUp opens the database before each test and tearDown
 * closes it; newAccount and newFolder fill in the fields the tests read back.
 */
package com.bravenix.mail.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bravenix.mail.auth.model.entity.SecurityType;
import com.bravenix.mail.di.MailDatabaseModule;
import com.bravenix.mail.di.MailDatabaseModule_ProvideMailDatabaseFactory;
import com.bravenix.mail.model.AccountType;
import com.bravenix.mail.model.DbCertificateInfo;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.account.LdapInfo;
import com.bravenix.mail.model.attachments.RoomAttachmentRecord;
import com.bravenix.mail.model.attachments.RoomAttachmentRecordBuilder;
import com.bravenix.mail.model.contact.Contact;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.model.folder.UnreadCount;
import com.bravenix.mail.model.message.DbMessage;
import com.bravenix.mail.model.message.MessageContactJoin;
import com.bravenix.mail.model.structure.StructureRoomRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MailDatabaseTest {
    private MailDatabase db;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // Built by the same module factory the app uses, so the schema and configuration match the
        // app's.
        db = MailDatabaseModule_ProvideMailDatabaseFactory.proxyProvideMailDatabase(new MailDatabaseModule(), context);
    }

    @After
    public void tearDown() {
        db.close();
    }

    /**
     * Sets non-default security types, an account type and LDAP settings. Reading these back shows
     * they are stored and restored rather than left at their defaults.
     */
    private Account newAccount(String email) {
        Account account = new Account();
        account.setEmail(email);
        account.setName("Alice");
        account.setImapHost("imap.example.org");
        account.setImapPort(993);
        account.setImapSecurityType(SecurityType.SSL_NO_TRUST);
        account.setSmtpSecurityType(SecurityType.STARTTLS);
        account.setAccountType(AccountType.PRIVATE_CLOUD);
        account.setLdapInfo(new LdapInfo("ldap://localhost", "dc=example", "cn=admin", "Alice A", true));
        return account;
    }

    /**
     * name is the lowercased full name, so for "INBOX" the name is "inbox". Lookups by name and by
     * full name can then be told apart.
     */
    private Folder newFolder(long accountId, String fullName, int type, int unread) {
        Folder folder = new Folder();
        folder.setAccountId(accountId);
        folder.setName(fullName.toLowerCase());
        folder.setFullName(fullName);
        folder.setFolderType(type);
        folder.setUnreadMessageCount(unread);
        return folder;
    }

    @Test
    public void accountsFoldersMessagesContactsAndCertificatesRoundTrip() {
        // insert returns the generated row ids, one per account passed; [0] belongs to the single
        // account.
        long accountId = db.getAccountDao().insert(newAccount("alice@example.org"))[0];
        Account account = db.getAccountDao().getAccountByEmail("alice@example.org");
        assertEquals(accountId, account.getId());
        assertEquals(SecurityType.SSL_NO_TRUST, account.getImapSecurityType());
        assertEquals(SecurityType.STARTTLS, account.getSmtpSecurityType());
        assertEquals(AccountType.PRIVATE_CLOUD, account.getAccountType());
        assertEquals("cn=admin", account.getLdapInfo().getLdapBindDn());
        assertTrue(account.getLdapInfo().isLdapSearchAllowed());
        // newAccount never sets notifications, so true is the stored default.
        assertTrue(account.isNotificationsAllowed());

        Folder inbox = newFolder(accountId, "INBOX", 4, 3);
        Folder sent = newFolder(accountId, "Sent", 2, 0);
        long[] folderIds = db.getFolderDao().insert(inbox, sent);
        // Looks the folder up by type (4) for this account; the next line looks one up by its name
        // string.
        assertEquals("INBOX", db.getFolderDao().getFolder(accountId, 4).blockingGet().getFullName());
        assertEquals(folderIds[1], db.getFolderDao().getFolder(accountId, "Sent").blockingGet().getId());
        // IMAP code looks folders up by their server (full) name.
        assertEquals(folderIds[0], db.getFolderDao().getFolderByName(accountId, "INBOX").blockingGet().getId());
        assertEquals(2, db.getFolderDao().getFoldersByAccountIdSingle(accountId).blockingGet().size());
        // Only the type-4 folder has unread mail here, so the list holds its single count of 3.
        assertEquals(Collections.singletonList(3), db.getFolderDao().getUnreadCountForAllInboxes().blockingFirst());
        // Of the two folders only Sent lies outside types 4 and 5, so the count is 1.
        assertEquals(Integer.valueOf(1), db.getFolderDao().getFoldersCountExcludeTypes(4, 5).blockingGet());

        DbMessage message = new DbMessage();
        message.setUid(42);
        message.setFolderId(folderIds[0]);
        message.setSubject("Hello");
        message.setReceivedDate(new Date(1_700_000_000_000L));
        message.getMessageContent().setPlainText("body text");
        // insert returns row ids; getMessage then finds the row by folder id and IMAP uid 42.
        long messageId = db.getMessageDao().insert(message)[0];
        DbMessage stored = db.getMessageDao().getMessage(folderIds[0], 42).blockingGet();
        assertEquals(messageId, stored.getId());
        assertEquals("Hello", stored.getSubject());
        assertEquals("body text", stored.getMessageContent().getPlainText());
        assertEquals(1_700_000_000_000L, stored.getReceivedDate().getTime());

        // The structure and attachment DAOs take the message id as an int, hence the casts.
        db.getStructureDao().save(new StructureRoomRecord(0, (int) messageId, "2", "application/pdf", "", 1024,
                0, "base64", "report.pdf", "attachment", "", "", -1, ""));
        List<StructureRoomRecord> structures = db.getStructureDao().attachments((int) messageId).blockingGet();
        assertEquals("report.pdf", structures.get(0).getName());

        long attachmentId = db.getAttachmentsDao().insert(new RoomAttachmentRecordBuilder()
                .setSize(1024).setMessageId((int) messageId).setFilePath("/cache/report.pdf")
                .setContentId("").setDisposition("attachment").setName("report.pdf")
                .setMime("application/pdf").createRoomAttachmentRecord());
        RoomAttachmentRecord attachment = db.getAttachmentsDao().attachment(attachmentId).blockingGet();
        assertEquals("/cache/report.pdf", attachment.getFilePath());
        // Lists the attachment records of the message: just the one inserted above.
        assertEquals(1, db.getAttachmentsDao().messageAttachments(messageId).blockingGet().size());

        // The returned contacts carry their database ids, which the join rows below reference.
        List<Contact> contacts = db.getContactDao().insert(Arrays.asList(
                new Contact("bob@example.org", "Bob"), new Contact("carol@example.org", "Carol")));
        // The third value is the link type; getContactsForMessage filters on it, so type 0 returns
        // only Bob and type 1 only Carol.
        db.getMessageContactJoinDao().insert(Arrays.asList(
                new MessageContactJoin(messageId, contacts.get(0).getId(), 0),
                new MessageContactJoin(messageId, contacts.get(1).getId(), 1)));
        assertEquals("Bob", db.getMessageContactJoinDao().getContactsForMessage(messageId, 0).blockingGet().get(0).getName());
        assertEquals("carol@example.org", db.getMessageContactJoinDao().getContactsForMessage(messageId, 1).blockingGet().get(0).getEmail());

        db.getCertificateInfoDao().insertCertificate(new DbCertificateInfo(accountId, 0, 1L, 2L, "01AB",
                "Issuer", "Owner Org", "Alice", "store", "alias"));
        // The single certificate row for the account comes back with its serial number.
        assertEquals("01AB", db.getCertificateInfoDao().getCertificatesForAccount(accountId).blockingGet().getSerialNumber());

        // Removing the account removes its folders, their messages and the message's parts.
        db.getAccountDao().delete(account);
        // After the cascade the Maybe completes empty, so blockingGet returns null.
        assertNull(db.getMessageDao().getMessage(folderIds[0], 42).blockingGet());
        assertTrue(db.getAttachmentsDao().messageAttachments(messageId).blockingGet().isEmpty());
        // The certificate query is checked with isEmpty rather than blockingGet, which would give
        // null for an empty result.
        assertTrue(db.getCertificateInfoDao().getCertificatesForAccount(accountId).isEmpty().blockingGet());
    }

    @Test
    public void contactAlreadyStoredKeepsItsRowAndId() {
        // Stores Bob once and records the id he receives.
        long firstId = db.getContactDao().insert(Collections.singletonList(new Contact("bob@example.org", "Bob"))).get(0).getId();
        List<Contact> again = db.getContactDao().insert(Arrays.asList(
                new Contact("bob@example.org", "Bob"), new Contact("bob@example.org", "Robert")));
        // The same email and name pair returns the existing row's id rather than a new row. The
        // same email with another name gets a row of its own.
        assertEquals(firstId, again.get(0).getId());
        assertFalse(again.get(1).getId() == firstId);
        // A search for "bob" finds two rows, Bob and Robert, which shows the repeated Bob was not
        // stored twice.
        assertEquals(2, db.getContactDao().searchContacts("bob").blockingGet().size());
    }

    @Test
    public void unreadCountsAreSummedPerFolderType() {
        // Two accounts, so the sums below must combine folders from both.
        long a = db.getAccountDao().insert(newAccount("a@example.org"))[0];
        long b = db.getAccountDao().insert(newAccount("b@example.org"))[0];
        db.getFolderDao().insert(newFolder(a, "INBOX", 4, 2), newFolder(b, "INBOX", 4, 5), newFolder(a, "Sent", 2, 1));
        List<UnreadCount> counts = db.getFolderDao().getUnreadCountFlowable(Arrays.asList(4, 2)).blockingFirst();
        // Types 4 and 2 give one entry each. Type 4 sums 2 + 5 = 7 across the two accounts, and
        // type 2 has only Sent's 1.
        assertEquals(2, counts.size());
        for (UnreadCount count : counts) {
            assertEquals(count.getFolderType() == 4 ? 7 : 1, count.getUnreadCount());
        }
        // Restricted to account b, type 4 gives only that account's 5.
        assertEquals(Collections.singletonList(5), db.getFolderDao().getUnreadCountForFolder(4, b).blockingFirst());
    }
}
