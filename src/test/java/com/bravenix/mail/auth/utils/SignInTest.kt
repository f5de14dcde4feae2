/*
 * Checks AuthManager's IMAP and SMTP checks against a GreenMail server that starts when the test
 * object is built and stops after the test, mapping each outcome to an AuthCode. rxAuth is read
 * blocking, so a failure surfaces as a RuntimeException whose cause carries the code.
 * checkSmtpSettings answers through a callback instead, so smtpCheckCode polls for it while
 * running the main looper.
 */
package com.bravenix.mail.auth.utils

import com.bravenix.mail.model.account.Account
import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.ServerSetup
import com.icegreen.greenmail.util.ServerSetupTest
import mail.MyOfficeApp
import mail.MyOfficeAppRule
import mail.appComponent
import mail.greenMailAccount
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.net.ServerSocket

/** Sign-in with IMAP and SMTP settings through the program's AuthManager, against GreenMail. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyOfficeApp::class)
class SignInTest {
    @get:Rule
    val app = MyOfficeAppRule()
    private val greenMail = GreenMail(ServerSetup.dynamicPort(ServerSetupTest.SMTP_IMAP)).apply { start() }

    @After
    fun tearDown() = greenMail.stop()

    /**
     * Any RuntimeException here is taken to wrap an AuthException; any other cause fails the cast.
     */
    private fun rxAuthCode(account: Account): AuthCode = try {
        appComponent().getAuthManager().rxAuth(account).blockingFirst()
        AuthCode.NO_ERROR
    } catch (e: RuntimeException) {
        (e.cause as AuthException).code
    }

    /** The server settings screen's check of the SMTP settings, answered on the main thread. */
    private fun smtpCheckCode(account: Account, password: String): AuthCode {
        var result: AuthCode? = null
        appComponent().getAuthManager().checkSmtpSettings(account, password, object : AuthManager.AuthManagerCallback {
            override fun onAuthComplete(account: Account) { result = AuthCode.NO_ERROR }
            override fun onAuthError(authCode: AuthCode, account: Account) { result = authCode }
        })
        // Up to 100 rounds of 100 ms, about ten seconds, each idling the main looper so a posted
        // callback can run; once a result is set, the remaining rounds do nothing.
        repeat(100) {
            if (result == null) { Thread.sleep(100); ShadowLooper.idleMainLooper() }
        }
        // Throws if no callback arrived in that time.
        return result!!
    }

    @Test
    fun rightCredentialsOpenImapAndSmtpWrongOnesAndClosedPortsAreTold() {
        greenMail.setUser("alice@localhost", "alice@localhost", "secret")
        val account = greenMailAccount(greenMail, "alice@localhost", "secret")

        assertEquals(AuthCode.NO_ERROR, rxAuthCode(account))
        assertEquals(AuthCode.NO_ERROR, smtpCheckCode(account, "secret"))

        // the program keeps one open store per address: the wrong password is another user's
        greenMail.setUser("bob@localhost", "bob@localhost", "secret")
        val wrong = greenMailAccount(greenMail, "bob@localhost", "wrong")
        assertEquals(AuthCode.INVALID_CREDENTIALS, rxAuthCode(wrong))
        assertEquals(AuthCode.INVALID_CREDENTIALS, smtpCheckCode(wrong, "wrong"))

        val closed = greenMailAccount(greenMail, "carol@localhost", "secret").apply {
            // Binds port 0 to get a free port and closes it at once, so nothing listens there when
            // both checks connect.
            imapPort = ServerSocket(0).use { it.localPort }
            smtpPort = imapPort
        }
        assertEquals(AuthCode.CONNECTION_ERROR, rxAuthCode(closed))
        assertEquals(AuthCode.CONNECTION_ERROR, smtpCheckCode(closed, "secret"))
    }
}
