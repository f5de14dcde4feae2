package com.bravenix.mail.activity

import android.accounts.AccountManager
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravenix.mail.R
import com.bravenix.mail.auth.model.entity.SecurityType
import com.bravenix.mail.model.AccountStatus
import com.evernote.android.job.JobManager
import com.google.android.material.textfield.TextInputLayout
import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.ServerSetup
import com.icegreen.greenmail.util.ServerSetupTest
import mail.MyOfficeApp
import mail.MyOfficeAppRule
import mail.settleMainLooper as settle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAccountManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Adding a mailbox by hand through the sign-in screens, against GreenMail. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyOfficeApp::class, shadows = [AddAccountTest.DeviceAccountManager::class])
class AddAccountTest {
    /**
     * A device's AccountManager stores user data whose value is null (a password account has no
     * refresh token); Robolectric's calls toString() on each value. Null values are left out here,
     * which getUserData answers with null just as a device does.
     */
    @Implements(AccountManager::class)
    class DeviceAccountManager : ShadowAccountManager() {
        @Implementation
        override fun addAccountExplicitly(account: android.accounts.Account, password: String?, userdata: Bundle?): Boolean =
            super.addAccountExplicitly(account, password, userdata?.let { data ->
                Bundle().apply { data.keySet().filter { data.getString(it) != null }.forEach { putString(it, data.getString(it)) } }
            })
    }

    @get:Rule
    val app = MyOfficeAppRule()

    private val greenMail = GreenMail(ServerSetup.dynamicPort(ServerSetupTest.SMTP_IMAP))
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        greenMail.start()
        greenMail.setUser(EMAIL, EMAIL, PASSWORD)
    }

    @After
    fun stop() = greenMail.stop()

    @Test
    fun otherMailboxChecksTheAddressAndTheServerSettingsAgainstGreenMail() {
        val controller = Robolectric.buildActivity(AuthorizationActivity::class.java,
            AuthorizationActivity.getNavToOtherIntent(context, false, false, false)).setup()
        val auth = controller.get()
        val services = auth.findViewById<RecyclerView>(R.id.fr_other_services_list)
        settle { services.adapter != null }
        // "Other mailbox" ends the list of services, below the screen's fold
        val other = services.adapter!!.itemCount - 1
        services.scrollToPosition(other)
        services.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        services.layout(0, 0, 480, 800)
        services.findViewHolderForAdapterPosition(other)!!.itemView.performClick()
        settle { auth.findViewById<View>(R.id.fr_enter_cred_email) != null }

        // a malformed address is marked and nothing is tried
        type(auth, R.id.fr_enter_cred_email, "not an address")
        type(auth, R.id.fr_enter_cred_password, PASSWORD)
        auth.findViewById<View>(R.id.fr_enter_cred_login).performClick()
        settle()
        assertEquals(context.getString(R.string.invalid_email),
            auth.findViewById<TextInputLayout>(R.id.fr_enter_cred_email_layout).error.toString())

        // the toolbar's settings item leads to the IMAP form, filled from the address
        type(auth, R.id.fr_enter_cred_email, EMAIL)
        assertTrue(auth.findViewById<androidx.appcompat.widget.Toolbar>(R.id.ac_auth_toolbar).menu
            .performIdentifierAction(R.id.action_custom_account, 0))
        settle { auth.supportFragmentManager.findFragmentByTag("IMAP")?.isResumed == true }
        assertEquals(EMAIL, text(auth, R.id.fr_server_settings_login))
        assertEquals(PASSWORD, text(auth, R.id.fr_server_settings_pass))

        // a wrong password gets the error dialog and the form stays
        fillServer(auth, greenMail.imap.port, "wrong")
        next(auth)
        val error = ShadowDialog.getLatestDialog()
        assertTrue(error.isShowing)
        assertNotNull(find(error.window!!.decorView, context.getString(R.string.invalid_cred)))
        assertTrue(auth.findViewById<View>(R.id.fr_server_settings_host).isEnabled)

        // the right password makes the account, and the SMTP form follows
        error.dismiss()
        type(auth, R.id.fr_server_settings_pass, PASSWORD)
        next(auth)
        settle { auth.supportFragmentManager.findFragmentByTag("SMTP")?.isResumed == true }
        val accounts = (context as MyOfficeApp).appComponent.getDBAccountRepository()
        assertEquals(AccountStatus.NORMAL, accounts.getAccountByEmail(EMAIL).status)
        fillServer(auth, greenMail.smtp.port, PASSWORD)
        next(auth)
        val main = shadowOf(auth).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertTrue(auth.isFinishing)

        // its sync starts at once (the IDLE job), on the folders made for it
        val account = accounts.getAccountByEmail(EMAIL)
        assertEquals(greenMail.smtp.port, account.smtpPort)
        assertTrue(JobManager.instance().getAllJobRequestsForTag("idle_tag").any { !it.isPeriodic })
        val folders = (context as MyOfficeApp).appComponent.getDBFolderRepository()
        assertTrue(folders.getFoldersByAccountId(account.id).any { it.name == "Inbox" })
        // the screen leaves the app-wide event bus
        controller.pause().stop().destroy()
    }

    private fun fillServer(auth: Activity, port: Int, password: String) {
        type(auth, R.id.fr_server_settings_host, "127.0.0.1")
        type(auth, R.id.fr_server_settings_port, "$port")
        type(auth, R.id.fr_server_settings_pass, password)
    }

    /** Presses the form's next button and waits for the check against the server to answer. */
    private fun next(auth: Activity) {
        auth.findViewById<View>(R.id.fr_server_settings_next_layout).performClick()
        ShadowLooper.idleMainLooper()
        val progress = ShadowDialog.getLatestDialog()
        assertNotNull(progress.findViewById(R.id.content))
        settle { !progress.isShowing }
        settle()
    }

    private fun type(activity: Activity, id: Int, value: String) = activity.findViewById<TextView>(id).setText(value)

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    companion object {
        const val EMAIL = "ann@example.com"
        const val PASSWORD = "secret"
    }
}
