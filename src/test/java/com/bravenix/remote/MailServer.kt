/*
 * Runs an in-process GreenMail server and adapts it to the repository and gateway interfaces the
 * send, outbox and draft interactors take, so tests run them against real SMTP and IMAP. Every
 * IMAP access goes through folder. It opens a new store connection, creates the folder if missing,
 * runs one block and then closes both. No connection stays open between calls, and each call sees
 * the server's current state. SMTP details come from mutable fields that are read at each
 * credential lookup, so a test can redirect sending mid-run. IMAP logins always use PASSWORD.
 */
package com.bravenix.remote

import com.bravenix.remote.models.Attachment
import com.bravenix.remote.models.MessageReference
import com.bravenix.remote.models.SendMessage
import com.bravenix.remote.models.imap.Flag
import com.bravenix.remote.models.imap.ImapConnectionRepository
import com.bravenix.remote.models.imap.ImapFolderConnection
import com.bravenix.remote.models.imap.ImapMessage
import com.bravenix.remote.models.io.StreamData
import com.bravenix.remote.models.mail.DataInfo
import com.bravenix.remote.models.mail.Message
import com.bravenix.remote.models.smtp.Credential
import com.bravenix.remote.models.smtp.CredentialType
import com.bravenix.remote.models.smtp.Security
import com.bravenix.remote.repositories.AttachmentRepository
import com.bravenix.remote.repositories.CredentialRepository
import com.bravenix.remote.repositories.MessageGateway
import com.bravenix.remote.repositories.MessageRepository
import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.ServerSetup
import com.icegreen.greenmail.util.ServerSetupTest
import com.sun.mail.imap.IMAPFolder
import java.io.File
import java.net.URI
import java.util.Properties
import javax.mail.Flags
import javax.mail.Folder
import javax.mail.Multipart
import javax.mail.Part
import javax.mail.Session
import javax.mail.Store
import javax.mail.internet.MimeMessage

const val ALICE = "alice@localhost"
const val BOB = "bob@localhost"
const val CAROL = "carol@localhost"
const val DAVE = "dave@localhost"
const val PASSWORD = "secret"

/**
 * GreenMail with SMTP, SMTPS and IMAP on free loopback ports and four users, plus the mail-side
 * repositories the send interactors need, backed by that server.
 */
class MailServer {
    /**
     * dynamicPort gives each protocol a free port instead of a fixed one; the server starts as
     * soon as the object is built.
     */
    val greenMail = GreenMail(ServerSetup.dynamicPort(ServerSetupTest.SMTP_IMAP + ServerSetupTest.SMTPS)).apply {
        start()
        // setUser takes email, login and password; here the login is the full address.
        listOf(ALICE, BOB, CAROL, DAVE).forEach { setUser(it, it, PASSWORD) }
    }

    /**
     * Read at each credential lookup, so assigning these changes where and how the next send
     * connects; smtpPort starts at GreenMail's SMTP port.
     */
    var smtpPassword = PASSWORD
    var smtpPort = greenMail.smtp.port
    var security = Security.NO

    fun stop() = greenMail.stop()

    /**
     * The host is the address GreenMail's SMTP server binds to; the port is passed as text, and
     * the current password and security are used.
     */
    val credentials = object : CredentialRepository {
        override fun credential(login: String) = Credential(
            login, smtpPassword, greenMail.smtp.bindTo, smtpPort.toString(), security, CredentialType.PASSWORD
        )
    }

    /**
     * Opens a new IMAP connection with empty session properties on each call, always with
     * PASSWORD, even if smtpPassword was changed.
     */
    fun store(user: String): Store = Session.getInstance(Properties()).getStore("imap").apply {
        connect(greenMail.imap.bindTo, greenMail.imap.port, user, PASSWORD)
    }

    fun <T> folder(user: String, name: String, block: (IMAPFolder) -> T): T {
        val store = store(user)
        try {
            val folder = store.getFolder(name) as IMAPFolder
            // Folders such as Sent or Drafts are created on first use, so a fresh account needs no
            // setup.
            if (!folder.exists()) folder.create(Folder.HOLDS_MESSAGES)
            folder.open(Folder.READ_WRITE)
            try {
                return block(folder)
            } finally {
                // false leaves messages flagged deleted in place; only an explicit expunge removes
                // them.
                folder.close(false)
            }
        } finally {
            // Closed in finally, so a block that throws still releases the connection.
            store.close()
        }
    }

    /** Subjects of the messages in a folder. */
    fun subjects(user: String, name: String): List<String> = folder(user, name) { f -> f.messages.map { it.subject } }

    /** Puts a message into a folder and returns its uid. */
    fun append(user: String, name: String, message: MimeMessage): Long =
        folder(user, name) { f -> f.appendUIDMessages(arrayOf(message))[0].uid }

    /**
     * A detached message on a default session, for tests to fill in and then append.
     */
    fun newMimeMessage() = MimeMessage(Session.getInstance(Properties()))

    /** The message the user received last, read over IMAP and fully loaded. */
    fun lastReceived(user: String, name: String = "INBOX"): MimeMessage =
        folder(user, name) { f -> MimeMessage(f.getMessage(f.messageCount) as MimeMessage) }

    /** Sent folder over IMAP, as the mail app stores sent messages. */
    val sentGateway = object : MessageGateway {
        // Appends the sent message to the sender's Sent folder, which folder creates on first use;
        // a null from asMimeMessage throws.
        override fun moveToSent(email: String, message: Message) {
            folder(email, "Sent") { it.appendMessages(arrayOf(message.asMimeMessage()!!)) }
        }
    }

    val connections = object : ImapConnectionRepository {
        override fun provideConnection(credential: Credential, folderName: String) = object : ImapFolderConnection {
            // Goes through append, so the returned uid is the one the server assigned when
            // appending.
            override fun appendMessage(message: Message): Long = append(credential.login, folderName, message.asMimeMessage()!!)

            override fun getMessage(uid: Long) = object : ImapMessage {
                // Maps the app's flags to JavaMail's. The when is used as a value and has no else
                // branch, so every Flag constant must appear in it for the code to compile.
                override fun setFlag(flag: Flag, isSet: Boolean) = folder(credential.login, folderName) { f ->
                    f.getMessageByUID(uid).setFlag(
                        when (flag) {
                            Flag.DELETED -> Flags.Flag.DELETED
                            Flag.DRAFT -> Flags.Flag.DRAFT
                            Flag.SEEN -> Flags.Flag.SEEN
                        }, isSet
                    )
                }
            }

            override fun expunge() {
                // Removes the messages flagged DELETED in this folder, in a session of its own.
                folder(credential.login, folderName) { it.expunge() }
            }
        }
    }

    /** Drafts folder "Drafts"; message bodies and invitations are read from the server. */
    val messages = object : MessageRepository {
        // Every account uses the same drafts folder name, so drafts written and read by the
        // interactors land in "Drafts".
        override fun getDraftFolderName(from: String) = "Drafts"

        // Takes the first text/html leaf in depth-first order; for a message without one, first
        // throws NoSuchElementException.
        override fun htmlContentForMessage(from: String, messageReference: MessageReference) =
            folder(from, messageReference.folderName) { f ->
                parts(f.getMessageByUID(messageReference.messageUid)).first { it.isMimeType("text/html") }.content as String
            }

        override fun calendarContentForMessage(from: String, messageReference: MessageReference) =
            folder(from, messageReference.folderName) { f ->
                val message = f.getMessageByUID(messageReference.messageUid)
                // Same lookup for the calendar part, which also throws when the message has none.
                val calendar = parts(message).first { it.isMimeType("text/calendar") }
                // Pairs the message subject with the calendar text, read through the part's
                // decoded stream.
                MessageRepository.CalendarContent(message.subject, calendar.inputStream.reader().readText())
            }

        override fun deleteMessage(from: String, messageReference: MessageReference) {
            folder(from, messageReference.folderName) { f ->
                f.getMessageByUID(messageReference.messageUid).setFlag(Flags.Flag.DELETED, true)
                // Flagging and then expunging in one folder session removes the message for good.
                f.expunge()
            }
        }
    }

    /** Local attachments are file: uris; a parent's attachments are its body parts, section "1", "2", ... */
    val attachments = object : AttachmentRepository {
        // Reads a local file: URI; the size is the file length and the MIME type comes from the
        // name only.
        override fun upload(uri: String) = File(URI(uri)).let { file ->
            StreamData(file.name, file.length(), file.inputStream(), mimeType(file.name))
        }

        override fun uploadAttachmentsForMessageWithDisposition(
            from: String,
            messageReference: MessageReference,
            includeAttachmentsSections: List<String>
        ): List<DataInfo> = folder(from, messageReference.folderName) { f ->
            val multipart = f.getMessageByUID(messageReference.messageUid).content as Multipart
            // Sections are 1-based: "1" reads body part 0, "2" reads part 1, and so on; a section
            // that is not a number throws NumberFormatException.
            includeAttachmentsSections.map { section ->
                val part = multipart.getBodyPart(section.toInt() - 1)
                // The first Content-ID header value, or an empty string when the part has none.
                val contentId = part.getHeader("Content-ID")?.first() ?: ""
                // The bytes are read into memory, so the data stays readable after folder closes
                // the IMAP connection.
                val data = StreamData(part.fileName, part.size.toLong(), part.inputStream.readBytes().inputStream(), part.contentType)
                DataInfo(data, TestAttachment(part.fileName, "", part.disposition, contentId, section))
            }
        }

        // This server keeps no remote attachment records.
        override fun remoteAttachmentsRecordsForMessageRef(
            from: String,
            messageReference: MessageReference,
            includeAttachmentsSections: List<String>
        ): List<Attachment> = emptyList()
    }

    /**
     * Flattens nested multiparts into their leaf parts, depth-first in body order; a single-part
     * message gives a list holding just itself.
     */
    private fun parts(part: Part): List<Part> =
        if (part.isMimeType("multipart/*")) {
            val multipart = part.content as Multipart
            (0 until multipart.count).flatMap { parts(multipart.getBodyPart(it)) }
        } else listOf(part)

    companion object {
        // Only .png names get a specific type; every other name gets application/octet-stream.
        fun mimeType(name: String) = if (name.endsWith(".png")) "image/png" else "application/octet-stream"
    }
}

/**
 * Attachment with defaults for every field but name and uri; mimeType follows the same name-based
 * rule as uploads.
 */
data class TestAttachment(
    override val name: String,
    override val uri: String,
    override val disposition: String = "attachment",
    override val contentId: String = "",
    override val sectionId: String = "",
    override val mimeType: String = MailServer.mimeType(name),
    override val charset: String = "",
    override val encoding: String = "",
    override val lines: Int = 0,
    override val md5: String = "",
    override val content: String = "",
    override val size: Long = 0
) : Attachment

/**
 * Outgoing message where only subject and recipients are required; tests that leave securityType
 * at its default send plain messages.
 */
data class TestSendMessage(
    override val subject: String,
    override val to: List<String>,
    override val textPlain: String = "",
    override val htmlContent: String = "",
    override val cc: List<String> = emptyList(),
    override val bcc: List<String> = emptyList(),
    override val attachments: List<Attachment> = emptyList(),
    override val securityType: Int = 0
) : SendMessage
