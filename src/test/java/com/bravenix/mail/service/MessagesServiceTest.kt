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
import mail.RunningProgram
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

    @Test
    fun letterThatCouldNotGoOutWaitsInTheOutboxUntilTheSendCommand() {
        val program = RunningProgram()
        try {
            val account = program.account
            program.openMailbox { program.component.getDBFolderRepository().getFoldersByAccountId(account.id).isNotEmpty() }
                .pause().stop().destroy()
            val outbox = { program.component.getDBMessageRepository().getOutboxMessagesCountForAccount(account.id).blockingGet() }
            val accounts = program.component.getDBAccountRepository()
            val smtpPort = account.smtpPort
            accounts.update(account.apply { this.smtpPort = ServerSocket(0).use { it.localPort } })

            // The compose screen hands the letter to its sending service; no SMTP server answers.
            val letter = MessageIntentTransformerImpl(context).transferMessageToIntent(
                Intent(context, MessageService::class.java),
                Message.TransferMessage(RunningProgram.EMAIL, TestSendMessage("Picnic", listOf(BOB), textPlain = "Saturday"), null)
            )
            Robolectric.buildService(MessageService::class.java, letter).create().startCommand(0, 1)
            program.await { outbox() == 1 }
            assertEquals(1, outbox())
            assertEquals(0, program.greenMail.receivedMessages.size)
            val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
            val unsent = { notifications.allNotifications.map { it.extras.getString("android.title") }.filter { it?.startsWith("Unsent") == true } }
            program.component.getNotificationInteractor().updateUnsentMessagesNotification(account)
            program.await { unsent().isNotEmpty() }
            assertEquals(listOf("Unsent messages in the Outbox: 1"), unsent())

            accounts.update(account.apply { this.smtpPort = smtpPort })
            val send = Intent(context, MessagesService::class.java).putExtra(MessagesService.CMD_SEND_OUTCOMING, true)
            Robolectric.buildService(MessagesService::class.java, send).create().startCommand(0, 1)
            program.await { outbox() == 0 }

            assertEquals(0, outbox())
            val sent = program.greenMail.getReceivedMessagesForDomain("example.org").single { it.allRecipients.single().toString() == BOB }
            assertEquals("Picnic", sent.subject)
            program.component.getNotificationInteractor().updateUnsentMessagesNotification(account)
            program.await { unsent().isEmpty() }
            assertEquals(emptyList<String>(), unsent())
        } finally {
            program.stop()
        }
    }

    private companion object {
        const val BOB = "bob@example.org"
    }
}
