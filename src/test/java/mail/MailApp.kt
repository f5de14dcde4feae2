package mail

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.bravenix.cloudoffice.onboarding.OnBoardingActivity
import com.bravenix.mail.R
import com.bravenix.mail.activity.MainActivity
import com.bravenix.mail.compose.activity.view.ComposeActivity
import com.bravenix.mail.model.account.Account
import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.ServerSetup
import com.icegreen.greenmail.util.ServerSetupTest
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import javax.mail.Session
import javax.mail.internet.MimeMessage

/** GreenMail on loopback and accounts added as the sign-in screen adds them (see StartRunner). */
class MailApp {
    val greenMail = GreenMail(ServerSetup.dynamicPort(ServerSetupTest.SMTP_IMAP)).apply { start() }
    init {
        // the program's reachability probe asks this machine (see NetworkStateModule)
        System.setProperty("ping.port", "${greenMail.imap.port}")
        timber.log.Timber.uprootAll()
        timber.log.Timber.plant(object : timber.log.Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                if (priority >= android.util.Log.WARN) println("== log: $message")
            }
        })
    }

    val component get() = (RuntimeEnvironment.getApplication() as MyOfficeApp).appComponent

    /** The user on GreenMail, with a Trash as servers keep one, and the account of it in the program. */
    fun addAccount(email: String): Account {
        val user = greenMail.userManager.getUser(email) ?: greenMail.setUser(email, email, PASSWORD)
        greenMail.managers.imapHostManager.run { getFolder(user, "Trash") ?: createMailbox(user, "Trash") }
        return addProgramAccount(greenMailAccount(greenMail, email, PASSWORD))
    }

    /** A message from its MIME source, put into the user's folder (INBOX by default), received when it was sent. */
    fun deliver(email: String, source: String, folder: String = "INBOX") {
        val message = MimeMessage(Session.getInstance(System.getProperties()), source.trimIndent().replace("\n", "\r\n").byteInputStream())
        val user = greenMail.userManager.getUser(email) ?: greenMail.setUser(email, email, PASSWORD)
        val host = greenMail.managers.imapHostManager
        val mailbox = if (folder == "INBOX") host.getInbox(user) else host.getFolder(user, folder) ?: host.createMailbox(user, folder)
        mailbox.appendMessage(message, javax.mail.Flags(), message.sentDate ?: java.util.Date())
    }

    fun launch(intent: Intent? = null): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { settle() }

    /** The compose screen for [intent], once it is filled: text typed before the sender's account loaded would be replaced. */
    fun openCompose(intent: Intent): ActivityController<ComposeActivity> =
        Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().also { compose ->
            await { compose.get().findViewById<TextView>(R.id.fr_popup_compose_from_txt).text.isNotEmpty() }
            settle(2)
        }

    /** Lets the main looper and background work (sync, database) run for a while. */
    fun settle(seconds: Int = 4) = repeat(seconds * 4) {
        Thread.sleep(250)
        ShadowLooper.idleMainLooper()
    }

    /**
     * Robolectric starts no service: the intents the program started for [type] (waited for, 20
     * seconds at most) run here, then [seconds] of settling.
     */
    fun runServices(type: Class<out Service>, seconds: Int = 4): List<Intent> {
        val started = shadowOf(RuntimeEnvironment.getApplication())
        val intents = mutableListOf<Intent>()
        await { generateSequence { started.nextStartedService }.filterTo(intents) { it.component?.className == type.name }.isNotEmpty() }
        intents.forEach { Robolectric.buildService(type, it).create().startCommand(0, 1) }
        settle(seconds)
        return intents
    }

    /** Runs the main looper until [done] holds, 20 seconds at most. */
    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        ShadowLooper.idleMainLooper()
    }

    /** The program's background work (sync, loaders) ends with the test, not in the next one. */
    fun stop() {
        io.reactivex.schedulers.Schedulers.shutdown()
        greenMail.stop()
        io.reactivex.schedulers.Schedulers.start()
        timber.log.Timber.uprootAll()
    }

    companion object {
        const val PASSWORD = "secret"

        /** The MIME source of a plain text letter, sent [minutesAgo] before now. */
        fun letter(from: String, to: String, subject: String, body: String = "Hello.", minutesAgo: Int = 0) = """
            From: $from
            To: $to
            Date: ${javax.mail.internet.MailDateFormat().format(java.util.Date(System.currentTimeMillis() - minutesAgo * 60_000L))}
            Subject: $subject
            Content-Type: text/plain; charset=utf-8

            $body
        """

        fun texts(view: View?): List<String> = when {
            view == null || !view.isShown -> emptyList()
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
            else -> emptyList()
        }

        fun textView(root: View, text: String): TextView? = when {
            root is TextView && root.text.toString() == text && root.isShown -> root
            root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { textView(root.getChildAt(it), text) }
            else -> null
        }

        /** Clicks the nearest clickable view holding the text, as a tap on it does. */
        fun click(root: View, text: String) {
            val shown = textView(root, text) ?: throw AssertionError("'$text' not shown in ${texts(root)}")
            generateSequence<View>(shown) { it.parent as? View }.first { it.isClickable }.performClick()
        }

        fun Activity.screen() = texts(window.decorView)

        /** The first launch's onboarding: the welcome accepted, analytics and crash reports allowed or not. */
        fun passOnboarding(allowAnalytics: Boolean = true, allowCrashReports: Boolean = true): MainActivity {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val onboarding = shadowOf(main).nextStartedActivityForResult
            assertEquals(OnBoardingActivity::class.java.name, onboarding.intent.component!!.className)
            val screen = Robolectric.buildActivity(OnBoardingActivity::class.java, onboarding.intent).setup().get()
            for (allow in listOf(true, allowAnalytics, allowCrashReports)) {
                screen.findViewById<Button>(if (allow) R.id.primary_btn else R.id.secondary_btn).performClick()
                ShadowLooper.idleMainLooper()
            }
            assertTrue(screen.isFinishing)
            shadowOf(main).receiveResult(onboarding.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
            return main
        }
    }
}
