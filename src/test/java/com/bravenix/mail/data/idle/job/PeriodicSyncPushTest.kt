/*
 * Two accounts are added, and Bob's is given a push backend URL. Each account gets one letter, and
 * one periodic sync runs. Then the stored subjects of each account are compared.
 */
package com.bravenix.mail.data.idle.job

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
import org.robolectric.annotation.Config

/**
 * The periodic sync job leaves accounts with a push backend to push (NewMailNotificationTest shows
 * it storing and notifying the others' new mail).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyOfficeApp::class)
class PeriodicSyncPushTest {
    @get:Rule
    val rule = MyOfficeAppRule()
    private val app = MailApp()

    @After
    fun stop() = app.stop()

    /**
     * The raw message text (headers, a blank line, then the body) is handed to MailApp.deliver for
     * the given mailbox.
     */
    private fun letter(to: String, subject: String) = app.deliver(to, """
        From: Carol <carol@example.org>
        To: $to
        Subject: $subject

        Text of $subject
    """)

    @Test
    fun periodicSyncSkipsAccountsWithPush() {
        app.addAccount(ANN)
        app.addAccount(BOB)
        val accounts = app.component.getDBAccountRepository()
        // Setting pbmUrl is the only difference between the two accounts, so it alone decides
        // which one the sync skips.
        accounts.update(accounts.getAccountByEmail(BOB).apply { pbmUrl = "http://127.0.0.1:9/pbm/" })
        letter(ANN, "First")
        letter(BOB, "For Bob")

        ImapSyncJob(RuntimeEnvironment.getApplication()).syncInteractor.startSyncByPeriodicJob().blockingAwait()

        val stored = { email: String ->
            app.component.getDBMessageRepository().getMessagesForAccount(accounts.getAccountByEmail(email).id).blockingGet().map { it.subject }
        }
        // Ann's letter is awaited first, so Bob's empty list is checked only after the sync has
        // had time to store mail.
        app.await { stored(ANN).isNotEmpty() }
        assertEquals(listOf("First"), stored(ANN))
        assertEquals(emptyList<String>(), stored(BOB))
    }

    private companion object {
        const val ANN = "ann@example.org"
        const val BOB = "bob@example.org"
    }
}
