/*
 * Runs the new-mail notification actions end to end. Letters delivered to the GreenMail-backed
 * program are synced into the database by launching the main activity, then shown as
 * notifications. Their delete intents and action intents are handed straight to a
 * Robolectric-built NewMessagesActionService, one start command per intent. Results are read back
 * from the shadow NotificationManager, the local message repository and the Inbox flags on the
 * server. The order matters: a notification must be shown before its intent can be pulled from it,
 * and an undo must follow the delete it cancels.
 */
package com.bravenix.newmail.android.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.bravenix.mail.R
import javax.mail.Flags
import mail.MyOfficeApp
import mail.MyOfficeAppRule
import com.bravenix.mail.activity.MainActivity
import mail.MailApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The actions of the new-mail notifications, fired through the intents the notifications carry. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyOfficeApp::class)
class NewMessagesActionServiceTest {
    @get:Rule
    val app = MyOfficeAppRule()

    private val context: Context = RuntimeEnvironment.getApplication()
    private val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
    private val service = Robolectric.buildService(NewMessagesActionService::class.java).create()
    /**
     * Raised before each command, so every start the service sees carries a new, increasing id.
     */
    private var startId = 0
    private val program = MailApp()

    @After
    fun stop() = program.stop()

    @Test
    fun dismissMarkAsReadAndDeleteWithUndo() {
        listOf("first", "second", "third", "fourth").forEach { program.deliver(EMAIL, MailApp.letter(BOB, EMAIL, it)) }
        val account = program.addAccount(EMAIL)
        // A lambda rather than a value, so each await re-queries the repository and sees the
        // current rows.
        val messages = { program.component.getDBMessageRepository().getMessagesForAccount(account.id).blockingGet() }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        program.await { messages().size == 4 }
        // The group summary is looked up with the account id as its notification id, beside the
        // per-letter ids, which are the uids.
        val group = account.id.toInt()
        // uid 1 shares its notification id with the account's group summary: left out
        val shown = listOf(2L, 3L, 4L)
        program.component.getNotificationNewMessageManager().showNewMessages(shown)
        program.await { shown.all { notification(it) != null } && notification(group.toLong()) != null }

        // Dismissing one letter's notification must remove only that one and leave the other
        // letters and the summary in place.
        fire(notification(2)!!.deleteIntent)
        program.await { notification(2) == null }
        assertTrue(notification(3) != null && notification(group.toLong()) != null)
        // Dismissing the summary must take every remaining notification with it.
        fire(notification(group.toLong())!!.deleteIntent)
        program.await { notifications.allNotifications.isEmpty() }
        assertEquals(0, notifications.allNotifications.size)

        program.component.getNotificationNewMessageManager().showNewMessages(shown)
        program.await { shown.all { notification(it) != null } }
        fire(action(2, R.string.mark_as_read))
        // Mark as read has to reach the server as SEEN, the local row as seen, and remove the
        // letter's notification.
        program.await { serverFlags("second").contains(Flags.Flag.SEEN) }
        assertTrue(messages().single { it.uid == 2L }.isSeen)
        assertNull(notification(2))

        fire(action(3, R.string.delete))
        // Fired right after the delete with no wait in between, so the undo must still catch the
        // delete of uid 3 before it is carried out.
        fire(NewMessagesActionService.createUndoDeleteAction(context, 3))
        fire(action(4, R.string.delete))
        program.await { messages().none { it.uid == 4L } && serverFlags("fourth").contains(Flags.Flag.DELETED) }
        assertTrue(serverFlags("fourth").contains(Flags.Flag.DELETED))
        // Uid 1 was never shown, 2 was only read and 3 was restored by the undo, so only 4 is
        // gone.
        assertEquals(listOf(1L, 2L, 3L), messages().map { it.uid }.sorted())
        assertTrue(!serverFlags("third").contains(Flags.Flag.DELETED))
    }

    /**
     * Every notification here sits under the "NEW_MESSAGES" tag, with a uid or the account id,
     * narrowed to Int, as its id.
     */
    private fun notification(id: Long) = notifications.getNotification("NEW_MESSAGES", id.toInt())

    private fun action(uid: Long, title: Int): PendingIntent =
        notification(uid)!!.actions.single { it.title == context.getString(title) }.actionIntent

    /**
     * The shadow exposes the Intent that the PendingIntent wraps, so it can be started on the
     * service directly instead of through the system.
     */
    private fun fire(intent: PendingIntent) = fire(shadowOf(intent).savedIntent)

    private fun fire(intent: Intent) {
        service.withIntent(intent).startCommand(0, ++startId)
    }

    /** The flags of the Inbox letter with [subject] on GreenMail; DELETED once it is gone. */
    private fun serverFlags(subject: String): Flags {
        val managers = program.greenMail.managers
        val inbox = managers.imapHostManager.getInbox(managers.userManager.getUser(EMAIL))
        // singleOrNull also gives null when two Inbox letters share the subject, and that case
        // reads as DELETED as well.
        return inbox.messages.singleOrNull { it.mimeMessage.subject == subject }?.flags ?: Flags(Flags.Flag.DELETED)
    }

    private companion object {
        const val EMAIL = "alice@example.org"
        const val BOB = "bob@example.org"
    }
}
