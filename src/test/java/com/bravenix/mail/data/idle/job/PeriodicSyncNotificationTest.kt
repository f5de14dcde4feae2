package com.bravenix.mail.data.idle.job

import android.app.NotificationManager
import mail.MailApp
import mail.MyOfficeApp
import mail.MyOfficeAppRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The periodic sync job notifies the new mail it finds; accounts with a push backend are left to push. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyOfficeApp::class)
class PeriodicSyncNotificationTest {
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

    private fun letter(to: String, subject: String) = app.deliver(to, """
        From: Carol <carol@example.org>
        To: $to
        Subject: $subject

        Text of $subject
    """)

    @Test
    fun periodicSyncNotifiesNewMailOfAccountsWithoutPush() {
        app.addAccount(ANN)
        app.addAccount(BOB)
        val accounts = app.component.getDBAccountRepository()
        accounts.update(accounts.getAccountByEmail(BOB).apply { pbmUrl = "http://127.0.0.1:9/pbm/" })
        letter(ANN, "First")
        letter(ANN, "Second")
        letter(BOB, "For Bob")

        ImapSyncJob(RuntimeEnvironment.getApplication()).syncInteractor.startSyncByPeriodicJob().blockingAwait()
        // uid 1 shares its notification id with the account's group summary: uid 2 is looked at
        val shown = { notifications.getNotification("NEW_MESSAGES", 2) }
        repeat(40) { if (shown() == null) app.settle(1) }

        assertEquals("Second", shown()?.extras?.getCharSequence("android.text")?.toString())
        val messages = app.component.getDBMessageRepository()
        assertEquals(listOf("First", "Second"), messages.getMessagesForAccount(accounts.getAccountByEmail(ANN).id).blockingGet().map { it.subject }.sorted())
        assertEquals(0, messages.getMessagesForAccount(accounts.getAccountByEmail(BOB).id).blockingGet().size)
    }

    private companion object {
        const val ANN = "ann@example.org"
        const val BOB = "bob@example.org"
    }
}
