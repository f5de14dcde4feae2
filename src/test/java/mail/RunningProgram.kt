package mail

import com.bravenix.mail.activity.MainActivity
import com.bravenix.mail.di.AppComponent
import com.bravenix.mail.model.account.Account
import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.GreenMailUtil
import com.icegreen.greenmail.util.ServerSetup
import com.icegreen.greenmail.util.ServerSetupTest
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The program under Robolectric with one IMAP account on a GreenMail started here, added the way
 * the sign-in screen adds it (as StartRunner does), its Inbox holding [letters] (subjects), and a Trash folder.
 */
class RunningProgram(vararg letters: String) {
    val greenMail = GreenMail(ServerSetup.dynamicPort(ServerSetupTest.SMTP_IMAP)).apply { start() }
    val component: AppComponent = (RuntimeEnvironment.getApplication() as MyOfficeApp).appComponent
    val account: Account

    init {
        val user = greenMail.setUser(EMAIL, EMAIL, PASSWORD)
        greenMail.managers.imapHostManager.createMailbox(user, "Trash")
        letters.forEach { deliver(it) }
        account = addProgramAccount(greenMailAccount(greenMail, EMAIL, PASSWORD))
    }

    /** Opens the main window, which syncs the account, and waits until [done] holds. */
    fun openMailbox(done: () -> Boolean) = Robolectric.buildActivity(MainActivity::class.java).setup().also { await(done) }

    fun deliver(subject: String) =
        GreenMailUtil.sendTextEmail(EMAIL, "bob@example.org", subject, "text of $subject", greenMail.smtp.serverSetup)

    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        ShadowLooper.idleMainLooper()
    }

    fun stop() = greenMail.stop()

    companion object {
        const val EMAIL = "alice@example.org"
        const val PASSWORD = "secret"
    }
}
