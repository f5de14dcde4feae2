/*
 * Two accounts get one Inbox each, and four messages are saved through DBMessageRepository.
 * LocalSearchMessagesInteractor then searches only Alice's account for "budget". The result is
 * grouped per account, with each letter paired with its folder.
 */
package com.bravenix.mail.domain.message

import com.bravenix.mail.model.folder.Folder
import com.bravenix.mail.protocol.MailTestEnv
import com.bravenix.mail.repositories.folder.DBFolderRepository
import com.bravenix.mail.repositories.message.DBMessageRepository
import com.bravenix.mail.repositories.message.DbMessageFactory
import com.bravenix.mail.utils.ResourceInteractor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/** Search in the database: a word of the subject or of the text finds the stored message. */
@RunWith(RobolectricTestRunner::class)
class LocalSearchTest {
    private val env = MailTestEnv()

    @After
    fun tearDown() = env.stop()

    @Test
    fun aWordOfTheSubjectOrTextFindsTheMessageOfItsAccount() {
        val db = env.database
        val folders = DBFolderRepository(db.folderDao, ResourceInteractor(env.context))
        val messages = DBMessageRepository(db.messageDao, db.messageContactJoinDao, env.accounts, folders, db.outgoingMessageParentDao)
        val alice = env.account("alice@localhost")
        val bob = env.account("bob@localhost")
        val inboxes = listOf(alice, bob).map { account ->
            Folder().apply { accountId = account.id; name = "Inbox"; fullName = "INBOX"; folderType = 4 }.also { folders.save(it) }
        }
        // receivedDate is set to uid seconds after the epoch, so uid 2 is the newer message.
        fun store(folder: Folder, uid: Long, subject: String, text: String) = messages.save(DbMessageFactory().createEmptyFullMessage().apply {
            folderId = folder.id; this.uid = uid; this.subject = subject; messageContent.plainText = text; receivedDate = Date(uid * 1000)
        })
        store(inboxes[0], 1, "Quarterly budget", "numbers")
        store(inboxes[0], 2, "Lunch", "the budget is fine")
        // Holiday has the word in neither its subject nor its text, so it is not found.
        store(inboxes[0], 3, "Holiday", "beach")
        // Bob's message matches the word, but his account is not in the searched list.
        store(inboxes[1], 1, "Budget of Bob", "")

        val found = LocalSearchMessagesInteractor(messages, folders).searchMessages(listOf(alice), "budget").blockingGet()

        assertEquals(1, found.size)
        assertEquals("alice@localhost", found[0].account.email)
        // Lunch, received at 2000 ms, comes before Quarterly budget at 1000 ms, so results are
        // newest first; the match in Lunch is in its text alone.
        assertEquals(listOf("Lunch", "Quarterly budget"), found[0].letters.map { it.message.subject })
        assertEquals(listOf("INBOX", "INBOX"), found[0].letters.map { it.folder.fullName })
    }
}
