/*
 * Checks folder and message operations on a live GreenMail IMAP server through ImapFolder, which
 * wraps JavaMail's IMAPFolder as a CoreFolder. Each test gets a fresh MailTestEnv, an alice
 * account and a connected store, and tearDown closes the store before stopping the server. deliver
 * puts messages straight into alice's mailbox. Results are checked through the app's folder calls
 * and also through the server's own folder list or received messages.
 */
package com.bravenix.mail.protocol.repo.entities.folder

import com.bravenix.mail.domain.message.interactor.DisabledImapFetchRepository
import com.bravenix.mail.domain.message.interactor.ImapFetchInteractor
import com.bravenix.mail.domain.message.structure.BodyStructureToStructureMapper
import com.bravenix.mail.protocol.MailTestEnv
import com.bravenix.mail.protocol.repo.entities.store.connectImap
import com.sun.mail.imap.IMAPFolder
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import javax.activation.DataHandler
import javax.mail.Flags
import javax.mail.Folder
import javax.mail.Message
import javax.mail.Session
import javax.mail.Store
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeBodyPart
import javax.mail.internet.MimeMessage
import javax.mail.internet.MimeMultipart
import javax.mail.util.ByteArrayDataSource

/** Folders and messages on the server through the app's CoreFolder and CoreMessage. */
@RunWith(RobolectricTestRunner::class)
class ServerMailboxTest {
    /**
     * The field order matters: the account has to exist in GreenMail before connectImap logs in
     * with it.
     */
    private val env = MailTestEnv()
    private val account = env.account("alice@localhost")
    private val store: Store = connectImap(env, account)

    @After
    fun tearDown() {
        store.close()
        env.stop()
    }

    /**
     * Every call fetches the folder from the store again and wraps it in a new ImapFolder.
     */
    private fun folder(name: String): CoreFolder = ImapFolder(store.getFolder(name) as IMAPFolder)

    /**
     * Full names of every folder on the server; the "*" pattern lists all levels.
     */
    private fun serverFolders() = store.defaultFolder.list("*").map { it.fullName }

    /**
     * Builds a message to alice with one CC and one BCC and hands it to GreenMail directly,
     * without going through SMTP. When an attachment is given, the message becomes a text part
     * plus a data.bin attachment.
     */
    private fun deliver(subject: String, from: String, attachment: ByteArray? = null) {
        val message = MimeMessage(Session.getInstance(java.util.Properties()))
        message.setFrom(InternetAddress(from))
        message.setRecipient(Message.RecipientType.TO, InternetAddress("alice@localhost"))
        message.setRecipient(Message.RecipientType.CC, InternetAddress("dave@localhost"))
        message.setRecipient(Message.RecipientType.BCC, InternetAddress("erin@localhost"))
        message.subject = subject
        if (attachment == null) {
            message.setText("Body of $subject")
        } else {
            message.setContent(MimeMultipart().apply {
                addBodyPart(MimeBodyPart().apply { setText("Body of $subject") })
                addBodyPart(MimeBodyPart().apply {
                    dataHandler = DataHandler(ByteArrayDataSource(attachment, "application/octet-stream"))
                    fileName = "data.bin"
                    disposition = MimeBodyPart.ATTACHMENT
                })
            })
        }
        message.saveChanges()
        env.greenMail.userManager.getUser("alice@localhost").deliver(message)
    }

    @Test
    fun foldersAreCreatedRenamedMovedAndDeleted() {
        // Both folders can hold messages and subfolders, so Parent can later take Plans.
        assertTrue(folder("Projects").create(Folder.HOLDS_MESSAGES or Folder.HOLDS_FOLDERS))
        assertTrue(folder("Parent").create(Folder.HOLDS_MESSAGES or Folder.HOLDS_FOLDERS))
        assertTrue("Projects" in serverFolders())

        // the app renames a folder it has opened for writing
        assertTrue(folder("Projects").apply { open(Folder.READ_WRITE) }.renameTo(folder("Plans")))
        assertTrue("Plans" in serverFolders())
        assertFalse("Projects" in serverFolders())

        // The nested name uses the separator the server reports rather than a hardcoded one.
        val separator = folder("Parent").separator
        assertTrue(folder("Plans").apply { open(Folder.READ_WRITE) }.renameTo(folder("Parent${separator}Plans")))
        assertTrue("Parent${separator}Plans" in serverFolders())

        // true also deletes any subfolders.
        assertTrue(folder("Parent${separator}Plans").delete(true))
        assertFalse("Parent${separator}Plans" in serverFolders())
    }

    @Test
    fun messagesAreMarkedFlaggedMovedAndDeletedToTrash() {
        deliver("Report", "bob@localhost")
        deliver("Invoice", "carol@localhost")
        folder("Trash").create(Folder.HOLDS_MESSAGES)
        val inbox = folder("INBOX").apply { open(Folder.READ_WRITE) }
        // The two delivered messages come back in delivery order, Report first and then Invoice.
        val (report, invoice) = inbox.msgs

        report.setFlag(Flags.Flag.SEEN, true)
        report.setFlag(Flags.Flag.FLAGGED, true)
        // The flag is checked on GreenMail's stored copy, which shows that setFlag reached the
        // server.
        assertTrue(env.greenMail.receivedMessages.first { it.subject == "Report" }.isSet(Flags.Flag.FLAGGED))
        // Clearing SEEN on Report leaves both messages unread, so the count is 2.
        inbox.setFlagsForMessages(listOf(report), Flags(Flags.Flag.SEEN), false)
        assertEquals(2, inbox.unreadMsgCount)

        // copyMessages returns one uid per copied message.
        val uids = inbox.copyMessages(listOf(invoice), folder("Trash"))
        assertEquals(1, uids.size)
        val trash = folder("Trash").apply { open(Folder.READ_ONLY) }
        assertEquals(listOf("Invoice"), trash.msgs.map { it.subject })
        // After the copy, INBOX holds only Report, so copyMessages to Trash also removed Invoice
        // from the source folder.
        assertEquals(listOf("Report"), folder("INBOX").apply { open(Folder.READ_ONLY) }.msgs.map { it.subject })
    }

    @Test
    fun bodyAndAttachmentAreFetchedOnDemand() {
        // 3000 bytes repeating the values 0 to 250, so any wrong offset or truncation in decoding
        // changes the result.
        val bytes = ByteArray(3000) { (it % 251).toByte() }
        deliver("With file", "bob@localhost", bytes)
        val inbox = folder("INBOX").apply { open(Folder.READ_ONLY) }
        val message = inbox.msgs.single()

        // The mapping is called with -1 as its first argument. It gives section 1 for the text
        // part and section 2 for the attachment.
        val structures = BodyStructureToStructureMapper().mapAll(-1, message.bodyStructure)
        assertTrue(message.hasAttachments())
        assertEquals(listOf("1", "2"), structures.map { it.sectionId })
        // Each part is fetched by its structure. The attachment is decoded with its own structure
        // and compared byte for byte.
        val fetch = ImapFetchInteractor(DisabledImapFetchRepository())
        assertEquals("Body of With file", fetch.fetch(structures[0], inbox, message).blockingGet().stringContent())
        val file = fetch.fetch(structures[1], inbox, message).blockingGet()
        assertArrayEquals(bytes, file.encodedContent(structures[1]).readBytes())
        assertEquals("data.bin", message.attachments.single().fileName)
    }

    @Test
    fun textOfAMixedLetterSurvivesALaterGroupOfAttachments() {
        // The first part is an alternative that holds the text, and the second part is a nested
        // multipart that holds an attachment. textBody has to find the text even though the
        // attachment group comes after it.
        val message = MimeMessage(Session.getInstance(java.util.Properties()))
        message.setFrom(InternetAddress("bob@localhost"))
        message.setRecipient(Message.RecipientType.TO, InternetAddress("alice@localhost"))
        message.subject = "Photos"
        message.setContent(MimeMultipart().apply {
            addBodyPart(MimeBodyPart().apply {
                setContent(MimeMultipart("alternative").apply { addBodyPart(MimeBodyPart().apply { setText("See the photos") }) })
            })
            addBodyPart(MimeBodyPart().apply {
                setContent(MimeMultipart().apply {
                    addBodyPart(MimeBodyPart().apply {
                        dataHandler = DataHandler(ByteArrayDataSource(ByteArray(10), "application/octet-stream"))
                        fileName = "a.bin"
                        disposition = MimeBodyPart.ATTACHMENT
                    })
                })
            })
        })
        message.saveChanges()
        env.greenMail.userManager.getUser("alice@localhost").deliver(message)

        val letter = folder("INBOX").apply { open(Folder.READ_ONLY) }.msgs.single()
        assertEquals("See the photos", letter.textBody?.plainText)
    }

    @Test
    fun searchFindsAWordInSubjectOrSender() {
        deliver("Quarterly budget", "bob@localhost")
        deliver("Lunch", "carol@localhost")
        val inbox = folder("INBOX")

        // A word matches in the subject, and a full address matches the sender. search returns
        // keys that getMsg turns back into messages.
        assertEquals(listOf("Quarterly budget"), inbox.search("budget", false).map { inbox.getMsg(it).subject })
        assertEquals(listOf("Lunch"), inbox.search("carol@localhost", false).map { inbox.getMsg(it).subject })
    }
}
