package com.bravenix.mail.data.idle.job

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import com.bravenix.mail.AppLifecycleCallbacks
import com.bravenix.mail.activity.MainActivity
import com.bravenix.mail.viewer.view.MailViewerFragment
import mail.MailApp
import mail.MailApp.Companion.letter
import mail.MailApp.Companion.texts
import mail.MyOfficeApp
import mail.MyOfficeAppRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** New-mail notifications: the periodic sync finds a new letter while no window is open, and the notification opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyOfficeApp::class)
class NewMailNotificationTest {
    @get:Rule
    val rule = MyOfficeAppRule()
    private val app = MailApp()
    private val notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)

    @After
    fun stop() = app.stop()

    @Test
    fun aNewLetterFoundByTheSyncRaisesANotificationThatOpensIt() {
        listOf("Gone", "Old news", "Older news").forEachIndexed { i, subject -> app.deliver(ALICE, letter(BOB, ALICE, subject, minutesAgo = 60 - i)) }
        // the server's uids need not follow the program's own ids
        app.greenMail.managers.imapHostManager.getInbox(app.greenMail.userManager.getUser(ALICE)).run {
            setFlags(javax.mail.Flags(javax.mail.Flags.Flag.DELETED), true, messages.first().uid, null, false); expunge()
        }
        val account = app.addAccount(ALICE)
        val stored = { app.component.getDBMessageRepository().getMessagesForAccount(account.id).blockingGet() }
        val window = Robolectric.buildActivity(MainActivity::class.java).setup()
        app.await { stored().size == 2 }
        window.pause().stop().destroy()
        // a device's default for the app; Robolectric's notification manager answers "none"
        shadowOf(notifications).setImportance(NotificationManager.IMPORTANCE_DEFAULT)

        app.deliver(ALICE, letter("Bob Builder <$BOB>", ALICE, "Quarterly report"))
        val job = ImapSyncJob(RuntimeEnvironment.getApplication())
        // the periodic sync job (run as MailSyncJobsTest runs it) comes long after the window's sync:
        // the Inbox it left open learns of the letter from a NOOP, which JavaMail sends at most once a second
        Thread.sleep(1100)
        job.syncInteractor.startSyncByPeriodicJob().blockingAwait()
        app.await { shown() != null }
        val notification = shown() ?: throw AssertionError("no notification; stored: ${stored().map { it.subject }}")
        assertEquals("Bob Builder", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())

        val opened = Robolectric.buildActivity(MainActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get()
        val viewer = { texts(MailViewerFragment.findInstance(opened.supportFragmentManager)?.view) }
        app.await { "Quarterly report" in viewer() }
        assertTrue(viewer().toString(), "Quarterly report" in viewer())
    }

    @Test
    fun theProgramStaysInTheForegroundWhileTheUserMovesBetweenScreens() {
        // Android pauses the screen left before the next one resumes, and stops it after
        val left = Robolectric.buildActivity(Activity::class.java).setup().pause()
        assertTrue(AppLifecycleCallbacks.isAppForeground())
        val next = Robolectric.buildActivity(Activity::class.java).setup()
        left.stop()
        assertTrue(AppLifecycleCallbacks.isAppForeground())
        next.pause().stop()
        assertFalse(AppLifecycleCallbacks.isAppForeground())
    }

    private fun shown() = shadowOf(notifications).allNotifications
        .firstOrNull { it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() == "Quarterly report" }

    companion object {
        const val ALICE = "alice@localhost"
        const val BOB = "bob@example.org"
    }
}
