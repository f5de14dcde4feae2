/*
 * Runs the outbox flow end to end against GreenMail. A save interactor puts a message, with copies
 * of its attachments, into an in-memory outbox. MailRunner, going through the queue for the single
 * account ALICE, then sends what is waiting. The runner's results, the outbox contents and the
 * server's folders show that a failed send keeps the message for the next run. A successful send
 * removes it and files a copy in Sent. A second test checks that saving a reply records its link
 * to the parent message.
 */
package com.bravenix.remote

import com.bravenix.remote.crypto.SSLProperty
import com.bravenix.remote.models.Attachment
import com.bravenix.remote.models.JsoupContentMerger
import com.bravenix.remote.models.MessageReference
import com.bravenix.remote.models.OutgoingMessageParent
import com.bravenix.remote.models.ParentInfo
import com.bravenix.remote.models.SendMessage
import com.bravenix.remote.repositories.AccountRepository
import com.bravenix.remote.repositories.MailQueueRepository
import com.bravenix.remote.repositories.OutgoingAttachmentStorage
import com.bravenix.remote.repositories.OutgoingRepository
import com.bravenix.remote.repositories.SmtpPropertiesRepository
import com.bravenix.remote.repositories.SmtpSendGateway
import com.bravenix.remote.repositories.SmtpSessionRepository
import com.bravenix.remote.repositories.UuidProvider
import com.bravenix.remote.runner.MailRunner
import com.bravenix.remote.runner.RunnerResult
import com.bravenix.remote.usecases.SaveOutgoingMessageInteractorImpl
import com.bravenix.remote.usecases.SaveOutgoingMessageWithParentInteractorImpl
import com.bravenix.remote.usecases.SendSmtpOutgoingMessagesInteractor
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.File
import java.net.ServerSocket
import java.net.URI
import javax.mail.internet.MimeMultipart

class OutboxTest {
    @get:Rule
    val tmp = TemporaryFolder()
    /**
     * Declared before runner, whose initializer reads the server's attachments, credentials and
     * Sent gateway; property initializers run in declaration order.
     */
    private val server = MailServer()

    @After
    fun stop() = server.stop()

    /** The Outgoing folder of each account, in memory. */
    private val outbox = object : OutgoingRepository {
        // Messages per sender address in save order; parents collects every reply link saved.
        val messages = mutableMapOf<String, MutableList<OutgoingRepository.OutgoingSendMessage>>()
        val parents = mutableListOf<OutgoingMessageParent>()

        override fun saveToOutgoing(from: String, sendMessage: SendMessage, uid: Long) {
            // Wraps the saved message by delegation, adding only the uid the outbox identifies it
            // by.
            messages.getOrPut(from) { mutableListOf() }.add(object : OutgoingRepository.OutgoingSendMessage, SendMessage by sendMessage {
                override val uid = uid
            })
        }

        override fun saveOutgoingParent(outgoingMessageParent: OutgoingMessageParent) {
            parents.add(outgoingMessageParent)
        }

        // Returns a copy, so callers are not affected by later removals; an unknown address gives
        // an empty list.
        override fun getOutgoingFor(email: String) = messages[email].orEmpty().toList()

        override fun removeOutgoing(email: String, uid: Long) {
            // Removes every entry with that uid; an unknown address or uid does nothing.
            messages[email]?.removeAll { it.uid == uid }
        }
    }

    /** Copies attachment files into a folder of the outgoing message. */
    private val storage = object : OutgoingAttachmentStorage {
        override fun saveAttachmentsToOutgoing(messageRef: MessageReference, attachments: List<Attachment>) =
            attachments.map {
                // Each copy goes under folder name and uid, keeping attachments of different
                // messages apart. copyTo creates missing parent directories and throws if the
                // target already exists.
                val copy = File(tmp.root, "${messageRef.folderName}/${messageRef.messageUid}/${it.name}")
                File(URI(it.uri)).copyTo(copy)
                // The returned attachment points at the copy, so sending no longer depends on the
                // original file.
                TestAttachment(it.name, copy.toURI().toString())
            }

        // No attachments are copied from a parent here.
        override fun copyAttachmentsToOutgoing(
            from: String,
            parentRef: MessageReference,
            includeAttachmentsSections: List<String>,
            messageRef: MessageReference
        ): List<Attachment> = emptyList()
    }

    /**
     * The queue sees one account, ALICE. Its send interactor shares the outbox and storage above,
     * so the message the save step stored is the one the runner sends and then removes.
     */
    private val runner = MailRunner(
        MailQueueRepository(
            object : AccountRepository {
                override fun getEmails() = listOf(ALICE)
            },
            outbox,
            SendSmtpOutgoingMessagesInteractor(
                CommonSendToMimeMessageMapper(server.attachments, JsoupContentMerger),
                SmtpPropertiesRepository(SSLProperty.EMPTY),
                server.credentials,
                SmtpSessionRepository(),
                outbox,
                SmtpSendGateway(),
                server.sentGateway,
                storage,
                server.attachments
            )
        )
    )

    @Test
    fun messageThatFailsToSendStaysInTheOutboxUntilTheNextRun() = runBlocking {
        // The original attachment file; it is deleted once saved, so only the stored copy can feed
        // the send.
        val file = tmp.newFile("notes.txt").apply { writeText("bring snacks") }
        val uid = 42L
        // A fixed uid of 42 lets the test match runner results against outbox entries.
        SaveOutgoingMessageInteractorImpl(outbox, object : UuidProvider {
            override fun longUuid() = uid
        }, storage).saveMessage(
            ALICE,
            TestSendMessage("Picnic", listOf(BOB), textPlain = "Saturday", attachments = listOf(TestAttachment("notes.txt", file.toURI().toString())))
        )
        file.delete()

        // No SMTP server on this port: the send fails and the message waits.
        server.smtpPort = ServerSocket(0).use { it.localPort }
        // The port was taken and released a moment ago and nothing listens on it, so the run
        // reports FAIL for uid 42. The message stays queued and no mail is delivered.
        assertEquals(listOf(RunnerResult(uid, RunnerResult.Type.FAIL)), runner.launch().toList())
        assertEquals(listOf(uid), outbox.getOutgoingFor(ALICE).map { it.uid })
        assertEquals(emptyList<String>(), server.subjects(BOB, "INBOX"))

        // Pointing back at GreenMail's SMTP port lets the same runner send the waiting message on
        // its next launch.
        server.smtpPort = server.greenMail.smtp.port
        // A SUCCESS for the same uid, after which ALICE's outbox is empty.
        assertEquals(listOf(RunnerResult(uid, RunnerResult.Type.SUCCESS)), runner.launch().toList())
        assertEquals(emptyList<Long>(), outbox.getOutgoingFor(ALICE).map { it.uid })
        // Part 0 is the text and part 1 the attachment built from the stored copy, with its name
        // and content intact.
        val body = server.lastReceived(BOB).content as MimeMultipart
        assertEquals("Saturday", body.getBodyPart(0).content)
        assertEquals("notes.txt", body.getBodyPart(1).fileName)
        assertEquals("bring snacks", body.getBodyPart(1).inputStream.reader().readText())
        // The sent copy is filed in the sender's Sent folder through the server's gateway.
        assertEquals(listOf("Picnic"), server.subjects(ALICE, "Sent"))
    }

    @Test
    fun replySavedToTheOutboxIsLinkedToItsParent() {
        // The parent is referenced only by folder and uid; the test appends no message with uid 7
        // to the server.
        val parentRef = MessageReference.create("INBOX", 7)
        // Nothing is sent here; the test checks only what the save step wrote.
        SaveOutgoingMessageWithParentInteractorImpl(outbox, storage, object : UuidProvider {
            override fun longUuid() = 43L
        }, server.attachments).saveMessage(ALICE, TestSendMessage("Re: Picnic", listOf(BOB)), object : ParentInfo {
            override val messageReference = parentRef
            override val includeAttachmentsSections = emptyList<String>()
        })

        assertEquals(listOf(43L), outbox.getOutgoingFor(ALICE).map { it.uid })
        // single fails unless exactly one parent link was saved.
        val link = outbox.parents.single()
        // The link ties together the sender, the outgoing uid 43 and the parent reference.
        assertEquals(listOf(ALICE, 43L, parentRef), listOf(link.from, link.outgoingMessageUid, link.parentRef))
    }
}
