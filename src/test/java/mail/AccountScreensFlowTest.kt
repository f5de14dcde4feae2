/*
 * Exercises the app's account screens under Robolectric, with mail accounts backed by the
 * GreenMail server inside MailApp. Activities are started through launch(), which records each
 * controller so that stop() can take them down in reverse order before stopping MailApp. Tests
 * that need a private-cloud domain start a MailConfigServer that answers from a Properties object.
 * cloudServers() fills that object with GreenMail's hosts and ports for cloud.test, and the same
 * server records which addresses hold a push subscription. Queued main-looper work is run by
 * settleMainLooper, or by idleUntil where a field shows an error, since TextInputLayout then keeps
 * posting layout work.
 */
package mail

import android.Manifest
import android.accounts.AccountManager
import android.app.Activity
import android.app.NotificationManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.provider.CalendarContract
import android.provider.CalendarContract.Events
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.bravenix.calendar.Radicale
import com.bravenix.calendar.android.sync.SyncService
import com.bravenix.calendar.android.ui.SettingsActivity
import com.bravenix.calendar.performSync
import com.bravenix.mail.R
import com.bravenix.mail.about.view.AboutDetailActivity
import com.bravenix.mail.activity.AccountsActivity
import com.bravenix.mail.activity.AuthorizationActivity
import com.bravenix.mail.activity.MainActivity
import com.bravenix.mail.auth.utils.system.Authenticator
import com.bravenix.mail.fragments.AccountSettingsActivity
import com.bravenix.mail.model.AccountType
import com.bravenix.mail.service.AuthenticatorService
import com.bravenix.stubs.server.MailConfigServer
import com.google.android.material.textfield.TextInputLayout
import mail.MailApp.Companion.click
import mail.MailApp.Companion.textView
import mail.MailApp.Companion.texts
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.Properties

/** The account list, account settings and about screens of the running program, on GreenMail accounts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyOfficeApp::class)
class AccountScreensFlowTest {
    @get:Rule
    val rule = MyOfficeAppRule()
    /**
     * One MailApp per test instance; its GreenMail server and component are used throughout, and
     * it is stopped last in stop().
     */
    private val app = MailApp()
    /**
     * This is a getter, so each use fetches the current application from Robolectric.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Holds every controller made by launch(), including any whose setup threw.
     */
    private val controllers = mutableListOf<ActivityController<*>>()

    /** The activities leave the app-wide event bus after the test, as they do when destroyed. */
    @After
    fun stop() {
        // Controllers are taken down newest first, so an activity opened from another goes down
        // before the one that opened it. runCatching lets the rest, and app.stop(), still run when
        // one teardown throws.
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        app.stop()
    }

    /**
     * The controller is recorded before setup(), so an activity that fails while being created,
     * started or resumed is still taken down in stop().
     */
    private fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { controllers += it }.setup().get()

    @Test
    fun theLicenceBoxRefusesALicenceKey() {
        val accounts = launch(AccountsActivity::class.java)
        // Tapping the licence row opens the key dialog.
        accounts.findViewById<View>(R.id.crypto_license_layout).performClick()
        settleMainLooper()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // an alert dialog's width, with room for the field and the buttons
        assertTrue("${dialog.window!!.decorView.width}", dialog.window!!.decorView.width > accounts.window.decorView.width / 2)
        // A well-formed key that the app is expected to refuse.
        dialog.findViewById<TextView>(R.id.vds_alert_input_text).text = "AAAA-BBBB-CCCC-DDDD"
        // the refusal is set at once; no frames are run after it: with its error icon shown the
        // field's TextInputLayout posts a new layout from every measure, which Robolectric's
        // looper then runs without end
        dialog.findViewById<View>(R.id.vds_positive_button).performClick()
        // The refusal shows on the input layout, and the dialog stays open for another try.
        assertEquals(context.getString(R.string.crypto_license_enter_error),
            dialog.findViewById<TextInputLayout>(R.id.vds_alert_input_layout).error.toString())
        assertTrue(dialog.isShowing)
        // The status row beside it still reads as expired after the refused key.
        assertEquals(context.getString(R.string.crypto_license_status_expired),
            accounts.findViewById<TextView>(R.id.crypto_license_status).text.toString())
    }

    @Test
    fun theAccountListShowsEveryAccountAndTheAddAccountRow() {
        app.addAccount(ANN)
        app.addAccount(CAROL)
        val accounts = launch(AccountsActivity::class.java)
        settleMainLooper()
        val list = accounts.findViewById<ListView>(R.id.fr_accounts_list_lv)
        // Rows are the list's child views, so only rows the ListView has laid out are seen here.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // Expects both accounts in the order they were added, then the add-account row, read as
        // the flat texts of each row.
        assertEquals(listOf(ANN, CAROL, context.getString(R.string.add_account_mailbox)), rows.flatMap { texts(it) })
        // Every row must have a height and end inside the list, so none is cut off; the row bounds
        // are printed on failure.
        assertTrue("${rows.map { it.top to it.bottom }} in ${list.height}", rows.all { it.height > 0 && it.bottom <= list.height })

        // the second account opens its settings; the row below the accounts asks for a new one
        list.performItemClick(rows[1], 1, list.getItemIdAtPosition(1))
        // The click starts the settings activity rather than changing this one, and Robolectric
        // keeps the intent for inspection.
        val settings = shadowOf(accounts).nextStartedActivity
        assertEquals(AccountSettingsActivity::class.java.name, settings.component!!.className)
        // ACCOUNT_PARAM must carry CAROL's database id. The default of 0 would fail the check if
        // the extra were missing, unless that id were 0.
        assertEquals(app.component.getDBAccountRepository().getAccountByEmail(CAROL).id, settings.getLongExtra("ACCOUNT_PARAM", 0))
        list.performItemClick(rows[2], 2, list.getItemIdAtPosition(2))
        // The add-account row closes the list and hands back add_account=true in its result
        // intent.
        assertTrue(accounts.isFinishing)
        assertTrue(shadowOf(accounts).resultIntent.getBooleanExtra("add_account", false))
    }

    @Test
    fun aboutShowsTheLicenceAgreementPrivacyPolicyAndNotices() {
        val accounts = launch(AccountsActivity::class.java)
        // Each triple holds a row, the string its page's toolbar must show, and the heading its
        // HTML must contain.
        for ((row, title, heading) in listOf(Triple(R.id.license_agreement_text_view, R.string.license_agreement, "Licence agreement"),
                Triple(R.id.privacy_policy_text_view, R.string.privacy_policy, "Privacy policy"),
                Triple(R.id.legal_notices_text_view, R.string.legal_notices, "Legal notices"))) {
            accounts.findViewById<View>(row).performClick()
            // The row's click only queues an intent, so the detail activity is launched here from
            // that intent.
            val about = launch(AboutDetailActivity::class.java, shadowOf(accounts).nextStartedActivity)
            val page = shadowOf(about.findViewById<WebView>(R.id.about_detail_webview))
            // Loading the page is asynchronous, so the loop runs until the WebView has been given
            // its data.
            settleMainLooper { page.lastLoadDataWithBaseURL != null }
            assertEquals(context.getString(title), about.findViewById<Toolbar>(R.id.about_detail_toolbar).title.toString())
            // The page data is printed if the heading is missing.
            assertTrue(page.lastLoadDataWithBaseURL.data, "<h1>$heading</h1>" in page.lastLoadDataWithBaseURL.data)
        }
    }

    @Test
    fun settingsChangeAPortSwitchCalendarSyncAndNotifications() {
        app.addAccount(ANN)
        val repository = app.component.getDBAccountRepository()
        // a private-cloud account whose IMAP server has moved to another port
        repository.update(repository.getAccountByEmail(ANN).apply { accountType = AccountType.PRIVATE_CLOUD; imapPort = 1 })
        val id = repository.getAccountByEmail(ANN).id
        // These permissions are granted before the activity starts, so handling the ASK_PERMISSION
        // intent can switch calendar sync on.
        shadowOf(context).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        // a device reports the app's notification importance; Robolectric's starts at "none"
        val notificationManager = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        notificationManager.setImportance(NotificationManager.IMPORTANCE_DEFAULT)
        // The ASK_PERMISSION action and the ACCOUNT_PARAM id open the settings of ANN's account
        // and make it handle the calendar permission request.
        val settings = launch(AccountSettingsActivity::class.java, Intent("com.bravenix.calendar.ASK_PERMISSION")
            .putExtra("ACCOUNT_PARAM", id))
        settleMainLooper()

        // the calendar permission request turns calendar sync on; its row opens the system's sync settings
        val system = context.getSystemService(android.accounts.AccountManager::class.java).accounts.single { it.name == ANN }
        assertTrue(ContentResolver.getSyncAutomatically(system, CalendarContract.AUTHORITY))
        assertEquals(context.getString(R.string.on), settings.findViewById<TextView>(R.id.sync_settings_meta_text).text.toString())
        settings.findViewById<View>(R.id.sync_settings_layout).performClick()
        // The row only starts the system's sync settings screen.
        assertEquals(Settings.ACTION_SYNC_SETTINGS, shadowOf(settings).nextStartedActivity.action)

        // the IMAP server settings: the port is changed, checked against GreenMail and stored
        settings.findViewById<View>(R.id.fr_account_settings_imap_section).performClick()
        // Waits until the server settings fragment shows the port 1 stored above, then settles
        // once more so its remaining work is done before the field is edited.
        settleMainLooper { settings.findViewById<TextView>(R.id.fr_server_settings_port)?.text.toString() == "1" }
        settleMainLooper()
        // GreenMail's real IMAP port replaces the moved one.
        settings.findViewById<TextView>(R.id.fr_server_settings_port).text = "${app.greenMail.imap.port}"
        settings.findViewById<View>(R.id.fr_server_settings_next_layout).performClick()
        // The IMAP fragment closes once the port has been checked against GreenMail and saved.
        settleMainLooper { settings.supportFragmentManager.findFragmentByTag("IMAP") == null }
        assertEquals(app.greenMail.imap.port, repository.getAccountByEmail(ANN).imapPort)
        // the remote search switch, turned after that, keeps the new port
        settings.findViewById<CompoundButton>(R.id.remote_search_switch).toggle()
        // Saving the switch must leave imapPort at GreenMail's port.
        assertEquals(app.greenMail.imap.port, repository.getAccountByEmail(ANN).imapPort)

        // notifications: the row switches them off for the account; blocked by the system, it
        // leads to the system's notification settings
        val notifications = settings.findViewById<CompoundButton>(R.id.settings_component_switch)
        // The switch starts checked: the account allows notifications, and the system importance
        // is default.
        assertTrue(notifications.isChecked)
        (notifications.parent as View).performClick()
        // The switch sits inside a row, and clicking the row flips it. The stored flag changes
        // asynchronously, hence the wait.
        settleMainLooper { !repository.getAccountByEmail(ANN).isNotificationsAllowed }
        assertFalse(repository.getAccountByEmail(ANN).isNotificationsAllowed)
        // Now the system blocks the app's notifications, so the same row click shows an
        // access-denied dialog instead.
        notificationManager.setNotificationsEnabled(false)
        (notifications.parent as View).performClick()
        settleMainLooper()
        val denied = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertTrue(textView(denied.window!!.decorView, context.getString(R.string.access_denied)) != null)
        denied.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // Either settings screen is accepted: the app notification page or the app details page.
        assertTrue(shadowOf(settings).nextStartedActivity.action in
            listOf(Settings.ACTION_APP_NOTIFICATION_SETTINGS, Settings.ACTION_APPLICATION_DETAILS_SETTINGS))
    }

    @Test
    fun aPresetServiceTakesAddressAndPasswordInItsDialog() {
        // the preset's servers are on the internet: the device is offline, so the sign-in ends
        // before any connection and the dialog comes back with the error
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // Position 3 of the sign-in list is a preset service whose dialog asks for an address and
        // a password.
        val auth = openService(3)
        settleMainLooper { auth.supportFragmentManager.findFragmentByTag("EnterCredDialog") != null }
        val first = auth.supportFragmentManager.findFragmentByTag("EnterCredDialog") as DialogFragment
        val dialog = first.dialog as AlertDialog
        // The dialog names the preset's mailbox.
        assertTrue(textView(dialog.window!!.decorView, context.getString(R.string.yandex_mailbox)) != null)
        // A login without a domain.
        dialog.findViewById<TextView>(R.id.dialog_cred_email)!!.text = "ann"
        dialog.findViewById<TextView>(R.id.dialog_cred_password)!!.text = MailApp.PASSWORD
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // the bare login gets the preset's domain
        val again = { auth.supportFragmentManager.findFragmentByTag("EnterCredDialog")?.takeIf { it !== first } as DialogFragment? }
        // The failed sign-in shows a new dialog fragment under the same tag. The first fragment is
        // excluded, so the wait ends only when the new one is showing. idleUntil is used because
        // the error field would keep settleMainLooper from ending.
        idleUntil { again()?.dialog?.isShowing == true }
        val shown = again()!!.dialog!!
        // The bare login now carries the preset's domain.
        assertEquals("ann@yandex.ru", shown.findViewById<TextView>(R.id.dialog_cred_email).text.toString())
        // With no network the sign-in ends before reaching any server, and the dialog reports it
        // as a wrong password.
        assertEquals(context.getString(R.string.email_password_incorrect),
            shown.findViewById<TextInputLayout>(R.id.dialog_cred_password_layout).error.toString())
        // No account was stored for the completed address.
        assertEquals(null, app.component.getDBAccountRepository().getAccountByEmail("ann@yandex.ru"))
    }

    @Test
    fun privateCloudSignInMakesTheAccountAndAnUnconfiguredDomainShowsTheError() {
        // The same object is handed to the server here and filled afterwards by cloudServers().
        val settings = Properties()
        val server = MailConfigServer(settings)
        try {
            val mail = cloudServers(settings, server)

            // the first service of the sign-in screen's list, the server set by hand to the stand-in
            val auth = privateCloudSignIn(CAROL, server.url())
            // Waits for the sign-in to start its next activity.
            settleMainLooper { shadowOf(auth).peekNextStartedActivity() != null }
            assertEquals(MainActivity::class.java.name, shadowOf(auth).nextStartedActivity.component!!.className)
            val carol = app.component.getDBAccountRepository().getAccountByEmail(CAROL)
            assertEquals(AccountType.PRIVATE_CLOUD, carol.accountType)
            // The IMAP port came from the settings served for cloud.test.
            assertEquals(mail.imap.port, carol.imapPort)
            // Signing in subscribed CAROL for push through the pbm URL served for cloud.test.
            assertEquals(setOf(CAROL), server.subscribed())

            // runs only the looper's due work: a field's error makes TextInputLayout lay out without end
            val other = privateCloudSignIn("dan@nowhere.test", server.url(), settle = false)
            val error = context.getString(R.string.error)
            // Polls until the error string appears anywhere among the window's texts.
            idleUntil { error in texts(other.window.decorView) }
            assertTrue(texts(other.window.decorView).toString(), error in texts(other.window.decorView))
        } finally {
            // Stopped in finally so a failed assertion does not leave the server running.
            server.stop()
        }
    }

    @Test
    fun removingTheAccountFromTheSystemClearsItsCalendarSettingsAndPushSubscription() {
        val settings = Properties()
        val server = MailConfigServer(settings)
        try {
            app.addAccount(ANN)
            // ANN was made by addAccount rather than cloudServers, so its password is added to the
            // Properties by hand.
            settings.setProperty("$ANN.password", MailApp.PASSWORD)
            val repository = app.component.getDBAccountRepository()
            // Turns ANN into a private-cloud account whose push URL is the MailConfigServer's pbm
            // path.
            repository.update(repository.getAccountByEmail(ANN).apply { accountType = AccountType.PRIVATE_CLOUD; pbmUrl = "${server.url()}pbm" })
            // The account is stored and subscribed directly, blocking until each step finishes,
            // instead of signing in through the screens.
            app.component.privateDataStore().storeAccount(ANN, MailApp.PASSWORD, "").blockingAwait()
            app.component.psnBackendManagerInteractor().subscribeAllAccounts().blockingAwait()
            assertEquals(setOf(ANN), server.subscribed())
            val calendar = app.component.getSyncSettingsRepository()
            // Marked as shown so that its later reset can be observed.
            calendar.setSyncTipIsShown(ANN).blockingAwait()

            val system = AccountManager.get(context).accounts.single { it.name == ANN }
            // Removal goes through the app's Authenticator, built on a Robolectric instance of
            // AuthenticatorService.
            val service = Robolectric.setupService(AuthenticatorService::class.java)
            // A null response is passed, and the answer is read from the returned Bundle.
            val answer = Authenticator(service).getAccountRemovalAllowed(null, system)
            assertTrue(answer.getBoolean(AccountManager.KEY_BOOLEAN_RESULT))
            // The cleanup finishes after the answer is given, so the loop waits for both effects
            // before they are asserted.
            settleMainLooper { server.subscribed().isEmpty() && !calendar.syncTipIsShown(ANN).blockingGet() }
            assertEquals(emptySet<String>(), server.subscribed())
            assertFalse(calendar.syncTipIsShown(ANN).blockingGet())
        } finally {
            server.stop()
        }
    }

    @Test
    fun privateCloudCalendarSyncWithNoAddressLeadsToTheCalendarSettings() {
        val settings = Properties()
        val server = MailConfigServer(settings)
        // A Radicale calendar server with CAROL's login and password.
        val radicale = Radicale(CAROL, MailApp.PASSWORD)
        try {
            cloudServers(settings, server)
            app.deliver(CAROL, MailApp.letter(ANN, CAROL, "Hello"))
            radicale.mkcalendar("work", "Work")
            // Puts one event, titled Planning, in the work calendar.
            radicale.put("work/ev1.ics", Radicale.event("ev1", "Planning"))
            privateCloudSignIn(CAROL, server.url())
            shadowOf(context).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)

            // the main window's banner turns calendar sync on
            click(app.launch().window.decorView, "Sync calendar")
            app.settle(1)
            val system = AccountManager.get(context).accounts.single { it.name == CAROL }
            assertTrue(ContentResolver.getSyncAutomatically(system, CalendarContract.AUTHORITY))

            // the sync finds no address stored: its notification opens the calendar settings
            val sync = Robolectric.buildService(SyncService::class.java).create().get().onBind(Intent())
            // The first sync counts exactly one I/O exception, because no calendar address is
            // stored yet.
            assertEquals(1L, performSync(sync, system).stats.numIoExceptions)
            // The failure notification is posted with the system account's hashCode as its id.
            val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(system.hashCode())
            // The pending intent's saved intent shows which activity the notification opens.
            val intent = shadowOf(notification.contentIntent).savedIntent
            assertEquals(SettingsActivity::class.java.name, intent.component!!.className)
            val calendar = launch(SettingsActivity::class.java, intent)
            // Radicale's principal URL is the address entered.
            calendar.findViewById<EditText>(R.id.calendar_server_address).setText(radicale.principal)
            calendar.findViewById<View>(R.id.calendar_server_connect).performClick()
            // Connecting finishes the calendar settings activity; app.await waits for that.
            app.await { calendar.isFinishing }
            assertTrue(calendar.isFinishing)

            // With the address stored, the second sync inserts the one event.
            assertEquals(1L, performSync(sync, system).stats.numInserts)
            // Reads every event title from the calendar provider; use closes the cursor.
            val titles = context.contentResolver.query(Events.CONTENT_URI, arrayOf(Events.TITLE), null, null, null)!!
                .use { generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList() }
            assertEquals(listOf("Planning"), titles)
        } finally {
            radicale.stop()
            server.stop()
        }
    }

    /** The stand-in's settings for the cloud.test domain, served by GreenMail, and CAROL's mailbox there. */
    private fun cloudServers(settings: Properties, server: MailConfigServer) = app.greenMail.also { mail ->
        settings.putAll(mapOf("cloud.test.imap.host" to mail.imap.bindTo, "cloud.test.imap.port" to "${mail.imap.port}",
            "cloud.test.smtp.host" to mail.smtp.bindTo, "cloud.test.smtp.port" to "${mail.smtp.port}",
            "cloud.test.pbm.url" to "${server.url()}pbm/", "$CAROL.password" to MailApp.PASSWORD))
        // Creates the GreenMail user for CAROL, with the login equal to the address and
        // MailApp.PASSWORD as the password.
        mail.setUser(CAROL, CAROL, MailApp.PASSWORD)
    }

    /** Opens the private-cloud sign-in from the sign-in screen's list and signs in with the server set by hand. */
    private fun privateCloudSignIn(email: String, serverUrl: String, settle: Boolean = true): AuthorizationActivity {
        // Position 0 of the list is the private-cloud service.
        val auth = openService(0)
        settleMainLooper { auth.findViewById<View>(R.id.et_login) != null }
        auth.findViewById<TextView>(R.id.et_login).text = email
        auth.findViewById<TextView>(R.id.password).text = MailApp.PASSWORD
        // Manual setup is ticked before the server URL is typed into config_server_url.
        auth.findViewById<View>(R.id.checkbox_manualSetup).performClick()
        auth.findViewById<TextView>(R.id.config_server_url).text = serverUrl
        auth.findViewById<View>(R.id.email_sign_in_button).performClick()
        // Skipped where an error field would keep settling from ending.
        if (settle) settleMainLooper()
        return auth
    }

    /** The sign-in screen with the service at [position] of its list tapped. */
    private fun openService(position: Int): AuthorizationActivity {
        val auth = launch(AuthorizationActivity::class.java, AuthorizationActivity.getNavToOtherIntent(context, false, false, false))
        val services = auth.findViewById<RecyclerView>(R.id.fr_other_services_list)
        // The adapter is set asynchronously, so the loop waits for it.
        settleMainLooper { services.adapter != null }
        // RecyclerView creates view holders only during layout, so it is measured and laid out at
        // 480 by 800 pixels first. Without this the holder lookup returns null and the !! throws.
        services.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        services.layout(0, 0, 480, 800)
        services.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return auth
    }

    /** Runs only the main looper's due work (no frames) until [until] holds. */
    private fun idleUntil(until: () -> Boolean) =
        repeat(100) { if (!until()) { Thread.sleep(100); ShadowLooper.idleMainLooper() } }

    companion object {
        /**
         * ANN's example.com domain has no entry in the settings that cloudServers() writes.
         */
        const val ANN = "ann@example.com"
        /**
         * CAROL's cloud.test domain is the one that cloudServers() configures.
         */
        const val CAROL = "carol@cloud.test"
    }
}
