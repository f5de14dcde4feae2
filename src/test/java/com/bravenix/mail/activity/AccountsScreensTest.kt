/*
 * Runs the account list and account settings screens end to end under Robolectric, with accounts
 * created against a GreenMail server that is started before each test and stopped after it. Every
 * activity is started through launch, which records its controller so the teardown can pause, stop
 * and destroy what is still open. Results between screens are passed by hand: the test takes the
 * intent MainActivity started for result, launches that activity itself, then feeds its result
 * code and intent back to MainActivity with receiveResult and inspects what main starts next.
 */
package com.bravenix.mail.activity

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bravenix.mail.R
import com.bravenix.mail.fragments.AccountSettingsActivity
import com.bravenix.mail.fragments.dialogs.DeleteAccountConfirmationDialog
import com.bravenix.mail.model.account.Account
import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.ServerSetup
import com.icegreen.greenmail.util.ServerSetupTest
import mail.MyOfficeApp
import mail.MyOfficeAppRule
import mail.settleMainLooper as settle
import mail.addProgramAccount
import mail.greenMailAccount
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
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

/** The account list and account settings, opened from the main window on accounts at GreenMail. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyOfficeApp::class)
class AccountsScreensTest {
    @get:Rule
    val app = MyOfficeAppRule()

    /**
     * dynamicPort has GreenMail bind free ports instead of the fixed ServerSetupTest ones.
     */
    private val greenMail = GreenMail(ServerSetup.dynamicPort(ServerSetupTest.SMTP_IMAP))
    private val context get() = RuntimeEnvironment.getApplication()
    private val component get() = (context as MyOfficeApp).appComponent
    /**
     * Controllers of the activities started through launch, in start order, so controllers.last()
     * is the most recently launched screen.
     */
    private val controllers = mutableListOf<ActivityController<*>>()

    @Before
    fun start() {
        greenMail.start()
    }

    @After
    fun stop() {
        // the activities leave the app-wide event bus
        controllers.forEach { runCatching { it.pause().stop().destroy() } }
        greenMail.stop()
    }

    @Test
    fun accountListShowsTheAccountsRefusesALicenceKeyAndAsksMainToAddAnAccount() {
        addAccount(ANN)
        addAccount(BOB)
        val main = launch(MainActivity::class.java, null)
        main.onSidePanelOpenAccountSettings()
        // The intent main started for result; it is used below both to launch the accounts screen
        // and to hand that screen's result back to main.
        val request = shadowOf(main).nextStartedActivityForResult
        val accounts = launch(AccountsActivity::class.java, request.intent)
        // the list's view made again (as on return from the back stack) shows the accounts too
        val listFragment = accounts.supportFragmentManager.findFragmentByTag("AccountsList")!!
        accounts.supportFragmentManager.beginTransaction().detach(listFragment).commitNow()
        accounts.supportFragmentManager.beginTransaction().attach(listFragment).commitNow()
        val list = accounts.findViewById<ListView>(R.id.fr_accounts_list_lv)
        // Three rows are awaited: the two accounts plus the add-account footer, which therefore
        // sits at position 2.
        settle { list.adapter?.count == 3 }
        // The addresses are sorted because the list's own order of accounts is not asserted.
        assertEquals(listOf(ANN, BOB), (0 until 2).map { (list.adapter.getItem(it) as Account).email }.sorted())

        // no crypto provider: the licence reads invalid
        assertEquals(context.getString(R.string.crypto_license_status_expired),
            accounts.findViewById<TextView>(R.id.crypto_license_status).text.toString())

        // the list's footer returns "add account" to the main window, which opens the sign-in
        list.performItemClick(list, 2, 0)
        // Clicking the footer finishes the accounts screen instead of opening the sign-in from
        // there.
        assertTrue(accounts.isFinishing)
        shadowOf(main).receiveResult(request.intent, shadowOf(accounts).resultCode, shadowOf(accounts).resultIntent)
        val next = shadowOf(main).nextStartedActivity
        assertEquals(AuthorizationActivity::class.java.name, next.component!!.className)
        // The extra tells the sign-in screen it was opened from the side panel.
        assertTrue(next.getBooleanExtra(AuthorizationActivity.IS_OPENED_FROM_SIDEBAR, false))
    }

    @Test
    fun settingsStoreTheSignatureAndRemovingTheLastAccountReturnsToAddingOne() {
        addAccount(ANN)
        // opened for a system account that has no stored account, the screen closes
        val stray = Robolectric.buildActivity(AccountSettingsActivity::class.java,
            Intent().putExtra("ACCOUNT", android.accounts.Account(BOB, "any"))).create()
        // Only create() has run, so the screen has already decided to finish during creation, when
        // no stored account matches BOB.
        assertTrue(stray.get().isFinishing)
        // Destroyed directly, since this controller was never added to controllers.
        stray.destroy()
        // a stored account without a signature
        component.getDBAccountRepository().apply { update(getAccountByEmail(ANN).apply { signature = null }) }
        val main = launch(MainActivity::class.java, null)
        main.onSidePanelOpenAccountSettings()
        val request = shadowOf(main).nextStartedActivityForResult
        val accounts = launch(AccountsActivity::class.java, request.intent)
        val list = accounts.findViewById<ListView>(R.id.fr_accounts_list_lv)
        settle { list.adapter?.count == 2 }
        // Position 0 is ANN, the only stored account; the click starts AccountSettingsActivity
        // from the accounts screen.
        list.performItemClick(list, 0, 0)
        // The accounts controller is kept and moved to stopped, as it would be behind the settings
        // screen, so it can be brought back after the delete.
        val accountsController = controllers.last()
        accountsController.pause().stop()
        // The settings screen is built from the intent the accounts screen started, and its
        // controller becomes controllers.last().
        val settings = launch(AccountSettingsActivity::class.java, shadowOf(accounts).nextStartedActivity)
        assertEquals(ANN, settings.findViewById<TextView>(R.id.email_text_view).text.toString())

        settings.findViewById<View>(R.id.fr_account_settings_signature_section).performClick()
        settle()
        val signature = ShadowDialog.getLatestDialog() as AlertDialog
        // The signature dialog's single EditText is found by walking its window's view tree with
        // all; single() fails if there is none or more than one.
        all(signature.window!!.decorView).filterIsInstance<EditText>().single().setText("Regards, Ann")
        signature.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertEquals("Regards, Ann", component.getDBAccountRepository().getAccountByEmail(ANN).signature)
        assertEquals("Regards, Ann", settings.findViewById<TextView>(R.id.fr_account_settings_signature_desc).text.toString())

        // a new intent that asks for the calendar permission, while the screen runs, asks for it
        controllers.last().newIntent(Intent("com.bravenix.calendar.ASK_PERMISSION"))
        settle()
        assertTrue(Manifest.permission.READ_CALENDAR in shadowOf(settings).lastRequestedPermission.requestedPermissions)

        // deleting asks first; the last account gone, the screens close and main adds an account
        shadowOf(settings).clickMenuItem(R.id.action_log_out)
        settle()
        // The confirmation is a DialogFragment among the settings screen's fragments, and exactly
        // one must be present.
        val confirm = settings.supportFragmentManager.fragments.filterIsInstance<DeleteAccountConfirmationDialog>().single()
        (confirm.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle { settings.isFinishing }
        assertTrue(settings.isFinishing)
        assertNull(component.getDBAccountRepository().getAccountByEmail(ANN))
        // The settings controller is torn down here and then dropped from controllers, so the
        // teardown does not repeat it.
        controllers.last().pause().stop().destroy()
        controllers.removeAt(controllers.size - 1)
        // Brings the stopped accounts screen back to the front; with no account left, it finishes.
        accountsController.restart().resume()
        settle()
        assertTrue(accounts.isFinishing)
        shadowOf(main).receiveResult(request.intent, shadowOf(accounts).resultCode, shadowOf(accounts).resultIntent)
        assertEquals(AuthorizationActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // Main itself finishes after starting the sign-in.
        assertTrue(main.isFinishing)
    }

    /** Adds an account the way the sign-in does: checked against GreenMail, then created. */
    private fun addAccount(email: String) {
        // The GreenMail user takes the address as its login, with the shared password, so the
        // server check done when the account is added passes.
        greenMail.setUser(email, email, PASSWORD)
        addProgramAccount(greenMailAccount(greenMail, email, PASSWORD))
    }

    /**
     * Builds and fully sets up the activity, records its controller for teardown, and lets the
     * main looper settle before the activity is returned.
     */
    private fun <T : Activity> launch(type: Class<T>, intent: android.content.Intent?): T {
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers += controller
        settle()
        return controller.get()
    }

    /**
     * Returns the view and every descendant, depth first, with each parent before its children.
     */
    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    companion object {
        const val ANN = "ann@example.com"
        const val BOB = "bob@example.com"
        const val PASSWORD = "secret"
    }
}
