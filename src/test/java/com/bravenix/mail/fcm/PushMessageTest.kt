/*
 * Each test runs the whole program with MailApp and calls FCMService's callbacks directly. The
 * first pushes a new-message payload for a delivered letter, runs the body fetch service, and
 * checks the stored letter and its notification. The second hands the service a new token and
 * checks which accounts a MailConfigServer instance was subscribed with.
 */
package com.bravenix.mail.fcm

import android.app.NotificationManager
import com.bravenix.mail.service.bodies.FetchBodiesService
import com.bravenix.stubs.server.MailConfigServer
import com.google.firebase.messaging.RemoteMessage
import mail.MailApp
import mail.MyOfficeApp
import mail.MyOfficeAppRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Properties

/** Push messages in the running program, delivered to its FCMService as the push service does. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyOfficeApp::class)
class PushMessageTest {
    @get:Rule
    val rule = MyOfficeAppRule()
    private val app = MailApp()
    private val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))

    init {
        // a device reports the app's notification importance as default; Robolectric's starts at none
        notifications.setImportance(NotificationManager.IMPORTANCE_DEFAULT)
    }

    @After
    fun stop() = app.stop()

    @Test
    fun newMessagePushSyncsFetchesAndNotifiesTheLetter() {
        app.addAccount(ANN)
        for (subject in listOf("Hello", "Lunch")) app.deliver(ANN, """
            From: Bob <bob@example.org>
            To: $ANN
            Subject: $subject

            At noon?
        """)
        // create runs the service's onCreate, so it is set up as the system would set it up before
        // the message arrives.
        val service = Robolectric.buildService(FCMService::class.java).create().get()

        // uid 1 would share its notification id with the account's group summary
        service.onMessageReceived(RemoteMessage(mapOf(PUSH_EMAIL to ANN, PUSH_UID to "2")))
        // The notification is looked up by the NEW_MESSAGES tag, with the letter's uid as its id.
        val shown = { notifications.getNotification("NEW_MESSAGES", 2) }
        app.runServices(FetchBodiesService::class.java, 1)
        app.await { shown() != null }

        val account = app.component.getDBAccountRepository().getAccountByEmail(ANN)
        // single fails if the uid 2 letter is missing or stored twice.
        val letter = app.component.getDBMessageRepository().getMessagesForAccount(account.id).blockingGet().single { it.uid == 2L }
        assertEquals("Lunch", letter.subject)
        assertTrue(letter.isBodyDownloaded)
        assertEquals("At noon?", letter.messageContent.plainText.trim())
        // android.text is the key behind Notification.EXTRA_TEXT, so this checks that the
        // notification shows the subject.
        assertEquals("Lunch", shown()!!.extras.getCharSequence("android.text")?.toString())
    }

    @Test
    fun newTokenSubscribesThePushAccountsWithIt() {
        // Only Ann has a password on this server.
        val server = MailConfigServer(Properties().apply { setProperty("$ANN.password", MailApp.PASSWORD) })
        try {
            app.addAccount(ANN)
            app.addAccount(BOB)
            val accounts = app.component.getDBAccountRepository()
            // Only Ann gets a push backend, pointed at this server's pbm path.
            accounts.update(accounts.getAccountByEmail(ANN).apply { pbmUrl = "${server.url()}pbm/" })

            Robolectric.buildService(FCMService::class.java).create().get().onNewToken("device-7")
            // Polls for at most 40 rounds until the server has Ann's token, letting the app settle
            // between tries.
            repeat(40) { if (server.pushToken(ANN) == null) app.settle(1) }

            // only accounts with a push backend are subscribed
            assertEquals(setOf(ANN), server.subscribed())
            assertEquals("device-7", server.pushToken(ANN))
        } finally {
            // The server is stopped in finally, so a failed check still frees it.
            server.stop()
        }
    }

    private companion object {
        const val ANN = "ann@example.org"
        const val BOB = "bob@example.org"
    }
}
