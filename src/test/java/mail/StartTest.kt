/*
 * Starts the program as its launcher would and checks what start-up leaves behind: the dependency
 * component, the worker factories and scheduled sync, and how a second start reconciles system
 * accounts with database rows. Other tests walk the onboarding and check that its crash-report
 * answer matches the stored setting, Crashlytics and the About switch. Against a local GreenMail,
 * one test checks that the Inbox shows an account's letters. Waits for asynchronous results go
 * through await, which drains the main looper between polls.
 */
package mail

import android.accounts.AccountManager
import android.app.NotificationManager
import android.os.Looper
import android.widget.CheckBox
import androidx.work.Data
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import com.bravenix.contactsync.ldap.sync.LdapSyncWorker
import com.bravenix.mail.R
import com.bravenix.mail.activity.AccountsActivity
import com.bravenix.mail.activity.AuthorizationActivity
import com.bravenix.mail.activity.MainActivity
import com.bravenix.mail.model.AccountStatus
import com.bravenix.mail.model.AccountType
import com.bravenix.mail.model.account.Account
import com.bravenix.mail.service.OutgoingSyncWorker
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.ServerSetup
import com.icegreen.greenmail.util.ServerSetupTest
import mail.MailApp.Companion.passOnboarding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.util.UUID

/** The program as its launcher starts it: mail.MyOfficeApp from the manifest, then MainActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyOfficeApp::class)
class StartTest {
    @get:Rule
    val rule = MyOfficeAppRule()

    /**
     * Read on each use, so it always gives the application Robolectric created for the running
     * test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MyOfficeApp

    /**
     * Tries value up to 80 times with a main-looper drain and a 125 ms sleep between tries, 80 ×
     * 125 ms = 10 s; the first non-null result is returned, and shown is evaluated only for the
     * failure message.
     */
    private fun <T : Any> await(what: String, shown: () -> Any? = { null }, value: () -> T?): T {
        repeat(80) {
            value()?.let { return it }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(125)
        }
        throw AssertionError("not within 10 s: $what; shown: ${shown()}")
    }

    @Test
    fun startBuildsTheComponentRegistersWorkersSchedulesSyncAndReconcilesAccounts() {
        // the component is built and the application injected through it
        assertNotNull(app.appComponent)
        assertNotNull(app.serviceInjector())

        // WorkManager builds both workers through the factories App registers
        val workManager = WorkManagerImpl.getInstance(app)
        val configuration = workManager.configuration
        // The parameters use WorkManager's own configuration, database and executors; the random
        // id and empty input are enough because each worker is only built here, never started.
        fun build(worker: Class<*>) = configuration.workerFactory.createWorkerWithDefaultFallback(app, worker.name,
            WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0,
                configuration.executor, workManager.workTaskExecutor, configuration.workerFactory,
                WorkProgressUpdater(workManager.workDatabase, workManager.workTaskExecutor),
                WorkForegroundUpdater(workManager.workDatabase, workManager.processor, workManager.workTaskExecutor)))
        assertTrue(build(LdapSyncWorker::class.java) is LdapSyncWorker)
        assertTrue(build(OutgoingSyncWorker::class.java) is OutgoingSyncWorker)
        // outgoing and LDAP sync are scheduled
        for (name in listOf("OutgoingSync", "LDAP sync")) {
            // Exactly one work item per unique name; the name doubles as the assertion message.
            assertEquals(name, 1, WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().size)
        }

        // Before the next start: a system account of this app's type without a database row, and a
        // row without a system account.
        val systemAccount = android.accounts.Account("dave@mail.example.org", app.getString(R.string.account_type))
        // Registered only with AccountManager, so it has no database row.
        AccountManager.get(app).addAccountExplicitly(systemAccount, "secret", null)
        // Saved only in the database, so no system account matches it.
        app.appComponent.getDBAccountRepository().save(Account().apply {
            email = "erin@mail.example.org"
            accountType = AccountType.IMAP
            status = AccountStatus.NORMAL
        })
        rule.resetWorkManager()
        // Calling onCreate again plays the next start, so start-up meets the two mismatches just
        // set up.
        app.onCreate()

        val accounts = app.appComponent.getDBAccountRepository()
        // All three must hold at once: erin's row gone, exactly one row for dave, and dave with
        // folders; the reconciliation may still be running when onCreate returns.
        val dave = await("system account reconciled") {
            accounts.getAllAccounts().takeIf { list -> list.none { it.email == "erin@mail.example.org" } }
                ?.singleOrNull { it.email == systemAccount.name }
                ?.takeIf { app.appComponent.getDBFolderRepository().getFoldersByAccountId(it.id).isNotEmpty() }
        }
        // single() fails unless dave has exactly one folder.
        val outbox = app.appComponent.getDBFolderRepository().getFoldersByAccountId(dave.id).single()
        assertEquals("Outbox", outbox.name)
        assertEquals(5, outbox.folderType)
        assertEquals(AccountType.IMAP, dave.accountType)
        val notifications = app.getSystemService(NotificationManager::class.java)
        assertNotNull(notifications.getNotificationChannel(systemAccount.name))
    }

    @Test
    fun firstLaunchLeadsThroughTheOnboardingToAddingAnAccount() {
        val main = passOnboarding()
        assertEquals(AuthorizationActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(main.isFinishing)
    }

    @Test
    fun theOnboardingsCrashReportChoiceIsTheSettingsOne() {
        for (allow in listOf(true, false)) {
            // the onboarding asks again (its answers cleared); the earlier choice is still stored
            app.getSharedPreferences("onboarding_prefs", 0).edit().clear().commit()
            passOnboarding(allowCrashReports = allow)
            // The default is the opposite of allow, so a missing preference fails the check
            // instead of matching by chance.
            assertEquals(allow, app.appComponent.getResourceInteractor().getBooleanPreference("ENABLE_CRASHLYTICS", !allow))
            assertEquals(allow, FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled)
            // the About screen's "Share crash reports" switch
            val about = Robolectric.buildActivity(AccountsActivity::class.java).setup()
            assertEquals(allow, about.get().findViewById<CheckBox>(R.id.share_crashes_checkbox).isChecked)
            // closed, it leaves the app-wide event bus
            about.pause().stop().destroy()
        }
    }

    @Test
    fun withAnAccountTheLauncherShowsTheInboxWithItsLetters() {
        // dynamicPort lets GreenMail pick free ports for SMTP and IMAP instead of fixed ones.
        val greenMail = GreenMail(ServerSetup.dynamicPort(ServerSetupTest.SMTP_IMAP)).apply { start() }
        try {
            val runner = StartRunner()
            // Puts the account and its letters into GreenMail and adds the account to the program
            // before MainActivity is built.
            runner.addAccount(greenMail, File("src/test/resources/start/account.properties"))
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // On timeout the failure message lists the texts visible at that moment.
            await("Inbox with its letters", { runner.visibleTexts(main.window.decorView) }) {
                runner.visibleTexts(main.window.decorView)
                    .takeIf { it.contains("Lunch on Friday?") && it.contains("Quarterly report") }
            }
            val folder = app.appComponent.getCurrentMailboxInfoRepository().getCurrentFolderLegacy()
            // uppercase() accepts the folder name in any case.
            assertEquals("INBOX", folder.name.uppercase())
            assertTrue(!main.isFinishing)
        } finally {
            greenMail.stop()
        }
    }
}
