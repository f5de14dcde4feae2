/*
 * Runs the whole mail program against its test mail server to follow one letter that fails to
 * send. The account's SMTP port is pointed at a closed port, so the compose service's letter ends
 * up in the outbox and an "Unsent" notification appears. The original port is then restored, and
 * the messages service is started with the send command. After that the outbox empties, the server
 * receives the letter, and the notification goes away. program.await polls a condition, so each
 * step waits for the background work before it checks anything.
 */
package com.bravenix.mail.service

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import com.bravenix.mail.compose.model.Message
import com.bravenix.mail.compose.model.MessageIntentTransformerImpl
import com.bravenix.mail.compose.model.MessageService
import com.bravenix.remote.TestSendMessage
import mail.MyOfficeApp
import mail.MyOfficeAppRule
import com.bravenix.mail.activity.MainActivity
import mail.MailApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
@Config(application = MyOfficeApp::class)
class MessagesServiceTest {
    @get:Rule
    val app = MyOfficeAppRule()

    private val context: Application = RuntimeEnvironment.getApplication()
    private val program = MailApp()

    @After
    fun stop() = program.stop()

    @Test
    fun letterThatCouldNotGoOutWaitsInTheOutboxUntilTheSendCommand() {
        val account = program.addAccount(EMAIL)
        val opened = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Opening the main screen starts the first sync; the test waits until the account has
        // folders before closing the screen.
        program.await { program.component.getDBFolderRepository().getFoldersByAccountId(account.id).isNotEmpty() }
        opened.pause().stop().destroy()
        val outbox = { program.component.getDBMessageRepository().getOutboxMessagesCountForAccount(account.id).blockingGet() }
        val accounts = program.component.getDBAccountRepository()
        // Keeps the real port so it can be restored before the send command.
        val smtpPort = account.smtpPort
        // ServerSocket(0) takes a free port and use closes it again, so nothing listens there and
        // the first send cannot connect.
        accounts.update(account.apply { this.smtpPort = ServerSocket(0).use { it.localPort } })

        // The compose screen hands the letter to its sending service; no SMTP server answers.
        val letter = MessageIntentTransformerImpl(context).transferMessageToIntent(
            Intent(context, MessageService::class.java),
            Message.TransferMessage(EMAIL, TestSendMessage("Picnic", listOf(BOB), textPlain = "Saturday"), null)
        )
        // The service is created and given one start command with the letter's intent, as if the
        // compose screen had started it.
        Robolectric.buildService(MessageService::class.java, letter).create().startCommand(0, 1)
        program.await { outbox() == 1 }
        assertEquals(1, outbox())
        // The test mail server has received nothing, so the letter only exists in the outbox.
        assertEquals(0, program.greenMail.receivedMessages.size)
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        // Reads the title extra of each posted notification and keeps the ones starting with
        // "Unsent"; titles without that text, or null titles, are dropped.
        val unsent = { notifications.allNotifications.map { it.extras.getString("android.title") }.filter { it?.startsWith("Unsent") == true } }
        program.component.getNotificationInteractor().updateUnsentMessagesNotification(account)
        program.await { unsent().isNotEmpty() }
        assertEquals(listOf("Unsent messages in the Outbox: 1"), unsent())

        // With the real port back, the next send can reach the test mail server.
        accounts.update(account.apply { this.smtpPort = smtpPort })
        val send = Intent(context, MessagesService::class.java).putExtra(MessagesService.CMD_SEND_OUTCOMING, true)
        Robolectric.buildService(MessagesService::class.java, send).create().startCommand(0, 1)
        program.await { outbox() == 0 }

        assertEquals(0, outbox())
        // Picks the single received message whose only recipient is Bob, and fails if there is not
        // exactly one.
        val sent = program.greenMail.getReceivedMessagesForDomain("example.org").single { it.allRecipients.single().toString() == BOB }
        assertEquals("Picnic", sent.subject)
        program.component.getNotificationInteractor().updateUnsentMessagesNotification(account)
        program.await { unsent().isEmpty() }
        assertEquals(emptyList<String>(), unsent())
    }

    private companion object {
        const val EMAIL = "alice@example.org"
        const val BOB = "bob@example.org"
    }
}
