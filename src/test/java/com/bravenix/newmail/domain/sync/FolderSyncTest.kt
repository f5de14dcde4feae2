/*
 * Runs the sync strategy picked by provideSyncStrategy(0) against a GreenMail IMAP store, writing
 * into the MailTestEnv database. A hand-written IConnectionRepository caches one CoreFolder per
 * folder name in openFolders and reopens it when it is closed, so the test changes flags on the
 * same folder object the sync reads. Only the plain connection methods work; the rest throw. The
 * first test syncs a first page, pages in older letters, then changes, deletes and adds letters on
 * the server and syncs again. The second maps a message after its folder was closed.
 */
package com.bravenix.newmail.domain.sync

import com.bravenix.crypto.repositories.ContentTypeValidator
import com.bravenix.mail.controller.Imap2ModelMapper
import com.bravenix.mail.domain.message.interactor.DisabledImapFetchRepository
import com.bravenix.mail.domain.message.interactor.ImapFetchInteractor
import com.bravenix.mail.model.account.Account
import com.bravenix.mail.model.folder.Folder
import com.bravenix.mail.protocol.MailTestEnv
import com.bravenix.mail.protocol.repo.entities.folder.CoreFolder
import com.bravenix.mail.protocol.repo.entities.folder.ImapFolder
import com.bravenix.mail.protocol.repo.entities.store.connectImap
import com.bravenix.mail.repositories.attachment.DBAttachmentRepositoryImpl
import com.bravenix.mail.repositories.connection.IConnectionRepository
import com.bravenix.mail.repositories.contact.db.DBContactRepository
import com.bravenix.mail.repositories.folder.DBFolderRepository
import com.bravenix.mail.repositories.message.DBMessageRepository
import com.bravenix.mail.repositories.message.DbMessageFactory
import com.bravenix.mail.utils.ResourceInteractor
import com.bravenix.newmail.domain.sync.strategies.SyncMessageContext
import com.sun.mail.imap.IMAPFolder
import io.reactivex.Completable
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date
import javax.mail.Flags
import javax.mail.Message
import javax.mail.Session
import javax.mail.Store
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeMessage

/**
 * Sync of a folder's messages into the database with the full strategy, against GreenMail. The
 * app's ConnectionRepository needs the Application component, so the connection here is a thin
 * one over the app's connection provider and ImapFolder that keeps one open folder per name.
 */
@RunWith(RobolectricTestRunner::class)
class FolderSyncTest {
    private val env = MailTestEnv()
    private val account = env.account("alice@localhost")
    private val store: Store = connectImap(env, account)
    /**
     * Shared by the sync and the test: the test pulls the INBOX entry back out to set flags and
     * expunge.
     */
    private val openFolders = mutableMapOf<String, CoreFolder>()
    private val connections = object : IConnectionRepository {
        override fun getConnection(account: Account, folderName: String, mode: Int): Single<CoreFolder> =
            Single.fromCallable {
                // The wrapper is created once per name, and apply reopens it whenever it was
                // closed, so a close by any caller is undone on the next request.
                openFolders.getOrPut(folderName) { ImapFolder(store.getFolder(folderName) as IMAPFolder) }
                    .apply { if (!isOpen) open(mode) }
            }
        // Mode 2 is the JavaMail Folder.READ_WRITE value.
        override fun getConnection(account: Account, folderName: String) = getConnection(account, folderName, 2)
        override fun getConnection(account: Account): Single<Store> = Single.just(store)
        override fun getConnectionCondStore(account: Account, folderName: String, mode: Int) = throw UnsupportedOperationException()
        override fun getConnectionForIdle(account: Account, folderName: String, lastUid: Long, lastModSeq: Long, firstUid: Long, uidValidity: Long, mode: Int) = throw UnsupportedOperationException()
        override fun getCoreFolder(account: Account, folderName: String) = throw UnsupportedOperationException()
        override fun createNewConnection(account: Account, folderName: String) = throw UnsupportedOperationException()
        // Nothing is closed here; tearDown closes the store.
        override fun closeConnection(account: Account): Completable = Completable.complete()
        override fun createNewConnection(account: Account) = throw UnsupportedOperationException()
        override fun createNewConnection(account: Account, folderName: String, mode: Int) = throw UnsupportedOperationException()
        override fun getConnectionQResync(account: Account, folderName: String, lastUid: Long, lastModSeq: Long, firstUid: Long, uidValidity: Long, mode: Int) = throw UnsupportedOperationException()
    }
    private val db = env.database
    private val folders = DBFolderRepository(db.folderDao, ResourceInteractor(env.context))
    private val messages = DBMessageRepository(db.messageDao, db.messageContactJoinDao, env.accounts, folders, db.outgoingMessageParentDao)
    private val sync = SyncMessageContext(
        connections, messages, folders, DBContactRepository(db.contactDao), DBAttachmentRepositoryImpl(db.attachmentsDao),
        null, ImapFetchInteractor(DisabledImapFetchRepository()), ContentTypeValidator.EMPTY
    ).provideSyncStrategy(0)
    /**
     * Saved first so the folder has the id that stored() and the sync use.
     */
    private val inbox = Folder().apply { accountId = account.id; name = "Inbox"; fullName = "INBOX"; folderType = 4 }
        .also { folders.save(it) }

    @After
    fun tearDown() {
        store.close()
        env.stop()
    }

    private fun deliver(n: Int) {
        val message = MimeMessage(Session.getInstance(java.util.Properties()))
        message.setFrom(InternetAddress("bob@example.org", "Bob"))
        message.setRecipient(Message.RecipientType.TO, InternetAddress("alice@localhost"))
        message.subject = "Message $n"
        message.setText("Text of message $n")
        // Each letter's sent date is n minutes after a fixed instant, so the dates rise with the
        // delivery order.
        message.sentDate = Date(1_700_000_000_000L + n * 60_000L)
        message.saveChanges()
        env.greenMail.userManager.getUser("alice@localhost").deliver(message)
    }

    /**
     * Sorted by uid so the checks do not depend on the repository's order.
     */
    private fun stored() = messages.getMessagesByFolderId(inbox.id).blockingGet().sortedBy { it.uid }

    @Test
    fun newChangedAndDeletedMessagesReachTheDatabaseAndPagingLoadsOlderOnes() {
        (1..23).forEach(::deliver)

        sync.syncResult(account, inbox, 0).blockingSubscribe()
        val first = stored()
        // The first pass stores 21 of the 23 letters, 3 to 23, leaving the two oldest for paging.
        assertEquals((3..23).map { "Message $it" }, first.map { it.subject })
        assertEquals("bob@example.org", first.last().from.single().email)

        // Loading older letters must add 1 and 2 in front of the first page.
        sync.sync(account, inbox, 2).blockingSubscribe()
        assertEquals((1..23).map { "Message $it" }, stored().map { it.subject })

        // a letter of another folder that has the same uid as the one deleted below
        val archive = Folder().apply { accountId = account.id; name = "Archive"; fullName = "Archive" }.also { folders.save(it) }
        // Gives a row in another folder the same uid as Message 3, so removing Message 3 must stay
        // inside the Inbox.
        messages.save(DbMessageFactory().createEmptyFullMessage().apply { folderId = archive.id; uid = first.first().uid; subject = "Kept" })
        deliver(24)
        val server = openFolders.getValue("INBOX")
        server.getMsgByUid(first.last().uid)!!.setFlag(Flags.Flag.SEEN, true)
        // first.first() is Message 3, the lowest uid of the first page; it is flagged deleted and
        // expunged.
        server.getMsgByUid(first.first().uid)!!.setFlag(Flags.Flag.DELETED, true)
        server.expunge()
        sync.syncResult(account, inbox, 0).blockingSubscribe()

        val after = stored()
        assertEquals("Message 24", after.last().subject)
        // The SEEN flag set on the server must reach the stored Message 23.
        assertTrue(after.first { it.subject == "Message 23" }.isSeen)
        assertFalse(after.any { it.subject == "Message 3" })
        assertEquals(listOf("Kept"), messages.getMessagesByFolderId(archive.id).blockingGet().map { it.subject })
    }

    @Test
    fun aMessageReadAfterTheConnectionDroppedIsNotMappedHalfway() {
        deliver(1)
        val server = connections.getConnection(account, "INBOX").blockingGet()
        val message = server.msgs.single()
        server.close(false)
        // close(false) closes the folder without expunging, so the mapping must emit no value
        // rather than a half-filled message.
        Imap2ModelMapper.mapMessageSingle(message, server, inbox, 0).test().await().assertNoValues()
    }
}
