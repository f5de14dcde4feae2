/*
 * Each test starts a fresh GreenMail server with one user and seeds that mailbox through the
 * server's API or through deliver. It then registers the account with addProgramAccount and drives
 * one job. Results are read through the app component's repositories and polled with waitFor,
 * since storing finishes on other threads. tearDown stops the server after each test.
 */
package com.bravenix.mail.data.idle.job

import com.bravenix.mail.data.idle.service.ImapIdleService
import com.bravenix.mail.model.account.Account
import com.bravenix.mail.model.folder.Folder
import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.ServerSetup
import com.icegreen.greenmail.util.ServerSetupTest
import mail.MyOfficeApp
import mail.MyOfficeAppRule
import mail.addProgramAccount
import mail.appComponent
import mail.greenMailAccount
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import javax.mail.Message
import javax.mail.Session
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeMessage

/**
 * The program's background mail jobs against GreenMail: the periodic sync job (the folder list and
 * the Inbox's new messages into the database) and the IDLE service (a message arriving while it
 * waits is stored).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyOfficeApp::class)
class MailSyncJobsTest {
    @get:Rule
    val app = MyOfficeAppRule()
    /**
     * dynamicPort moves the standard SMTP and IMAP test setups onto free ports, so this server
     * does not clash with another one on the same host.
     */
    private val greenMail = GreenMail(ServerSetup.dynamicPort(ServerSetupTest.SMTP_IMAP)).apply { start() }
    private val user = greenMail.setUser("alice@localhost", "alice@localhost", "secret")

    @After
    fun tearDown() = greenMail.stop()

    private fun deliver(subject: String) = user.deliver(MimeMessage(Session.getInstance(java.util.Properties())).apply {
        setFrom(InternetAddress("bob@example.org", "Bob"))
        setRecipient(Message.RecipientType.TO, InternetAddress("alice@localhost"))
        this.subject = subject
        setText("Text of $subject")
        saveChanges()
    })

    private fun inbox(account: Account): Folder = appComponent().getDBFolderRepository().getFolder(account.id, 4).blockingGet()

    private fun storedSubjects(account: Account) =
        appComponent().getDBMessageRepository().getMessagesByFolderId(inbox(account).id).blockingGet().map { it.subject }

    /** Background work ends on other threads: waits (up to 20 s) until the condition holds. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(200) {
            // Robolectric runs work posted to the main looper only when the looper is idled, so
            // each round drains it before the condition is checked.
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(100)
        }
        throw AssertionError("never happened: $what")
    }

    @Test
    fun periodicSyncStoresTheFolderListAndNewMessages() {
        deliver("First")
        deliver("Second")
        // The mailbox exists on the server before the account is added, so the sync below has it
        // to find.
        greenMail.managers.imapHostManager.createMailbox(user, "Projects")
        val account = addProgramAccount(greenMailAccount(greenMail, "alice@localhost", "secret"))

        ImapSyncJob(RuntimeEnvironment.getApplication()).syncInteractor.startSyncByPeriodicJob().blockingAwait()

        val folders = appComponent().getDBFolderRepository()
        waitFor("folder Projects stored") { folders.getFoldersByAccountId(account.id).any { it.fullName == "Projects" } }
        // The list is sorted because the stored order is not what is checked; it must hold exactly
        // these two subjects.
        waitFor("Inbox messages stored") { storedSubjects(account).sorted() == listOf("First", "Second") }
    }

    @Test
    fun idleServiceStoresAMessageArrivingWhileItWaits() {
        val account = addProgramAccount(greenMailAccount(greenMail, "alice@localhost", "secret"))
        val service = Robolectric.buildService(ImapIdleService::class.java).create().startCommand(0, 1)
        try {
            // The pause lets the service begin waiting before the letter is sent, so the message
            // arrives during the wait the test is named for.
            Thread.sleep(3000)
            deliver("While idle")
            waitFor("message delivered during IDLE stored") { "While idle" in storedSubjects(account) }
        } finally {
            service.destroy()
        }
        // This is checked again after destroy: exactly one copy is stored, so the letter was not
        // saved twice.
        assertEquals(listOf("While idle"), storedSubjects(account))
    }
}
