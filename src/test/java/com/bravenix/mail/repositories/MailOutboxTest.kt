/*
 * Queues an outgoing message through SaveOutgoingMessageInteractorImpl into
 * MailOutgoingRepository, which is built from the app's database repositories in MailTestEnv. The
 * test then reads the message back by sender and removes it. keepInPlace replaces attachment
 * storage, so attachments keep the uri they were given. The account's default folders are created
 * before saving, and the message is kept in its outgoing folder.
 */
package com.bravenix.mail.repositories

import com.bravenix.mail.protocol.MailTestEnv
import com.bravenix.mail.repositories.attachment.DBAttachmentRepositoryImpl
import com.bravenix.mail.repositories.contact.db.DBContactRepository
import com.bravenix.mail.repositories.folder.DBFolderRepository
import com.bravenix.mail.repositories.message.DBMessageRepository
import com.bravenix.mail.utils.ResourceInteractor
import com.bravenix.remote.TestAttachment
import com.bravenix.remote.TestSendMessage
import com.bravenix.remote.models.Attachment
import com.bravenix.remote.models.MessageReference
import com.bravenix.remote.repositories.OutgoingAttachmentStorage
import com.bravenix.remote.usecases.SaveOutgoingMessageInteractorImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MailOutboxTest {
    private val env = MailTestEnv()

    @After
    fun stop() = env.stop()

    /** Leaves the attachments where they are: this test is about the outbox rows. */
    private val keepInPlace = object : OutgoingAttachmentStorage {
        // Returns the list it is given, so each stored attachment keeps its original file uri.
        override fun saveAttachmentsToOutgoing(messageRef: MessageReference, attachments: List<Attachment>) = attachments

        // Copying from a parent message yields no attachments; this test saves no reply or
        // forward.
        override fun copyAttachmentsToOutgoing(
            from: String,
            parentRef: MessageReference,
            includeAttachmentsSections: List<String>,
            messageRef: MessageReference
        ): List<Attachment> = emptyList()
    }

    @Test
    fun messageQueuedInTheOutgoingFolderIsReadBackForSendingAndRemovedAfterwards() {
        val account = env.account(ALICE)
        val db = env.database
        val folders = DBFolderRepository(db.folderDao, ResourceInteractor(env.context))
        // The outbox keeps queued messages in the account's folders, so those folders must exist
        // before saving.
        folders.createDefaultFoldersForAccount(account.id)
        val outbox = MailOutgoingRepository(
            DBMessageRepository(db.messageDao, db.messageContactJoinDao, env.accounts, folders, db.outgoingMessageParentDao),
            folders,
            env.accounts,
            DBAttachmentRepositoryImpl(db.attachmentsDao),
            DBContactRepository(db.contactDao)
        )

        // Sender ALICE, with one To, one CC, no BCC and one attachment.
        SaveOutgoingMessageInteractorImpl(outbox, MailUuidProvider(), keepInPlace).saveMessage(
            ALICE,
            TestSendMessage(
                "Picnic", listOf(BOB), textPlain = "Saturday", cc = listOf(CAROL),
                attachments = listOf(TestAttachment("notes.txt", "file:///sdcard/notes.txt"))
            )
        )

        // single also checks that exactly one message is queued for ALICE.
        val queued = outbox.getOutgoingFor(ALICE).single()
        assertEquals(
            listOf("Picnic", "Saturday", listOf(BOB), listOf(CAROL), emptyList<String>()),
            listOf(queued.subject, queued.textPlain, queued.to, queued.cc, queued.bcc)
        )
        assertEquals(listOf("notes.txt" to "file:///sdcard/notes.txt"), queued.attachments.map { it.name to it.uri })
        // Lookup is by sender address: BOB is a recipient but has nothing queued.
        assertEquals(emptyList<Any>(), outbox.getOutgoingFor(BOB))

        // Removal uses the uid assigned at saving, after which ALICE's queue is empty.
        outbox.removeOutgoing(ALICE, queued.uid)
        assertEquals(emptyList<Any>(), outbox.getOutgoingFor(ALICE))
    }

    private companion object {
        const val ALICE = "alice@localhost"
        const val BOB = "bob@example.org"
        const val CAROL = "carol@example.org"
    }
}
