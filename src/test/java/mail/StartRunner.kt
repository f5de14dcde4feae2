package mail

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bravenix.mail.activity.MainActivity
import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.GreenMailUtil
import com.icegreen.greenmail.util.ServerSetup
import com.icegreen.greenmail.util.ServerSetupTest
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.Properties

/**
 * The start command's host: Robolectric plays the device. It starts GreenMail (IMAP and SMTP) on
 * this machine, lets Robolectric create mail.MyOfficeApp from the manifest, launches the launcher
 * activity and shows what is on screen: the visible texts printed, a PNG screenshot written to
 * target/start/screen.png. Given an account file (-Dstart.account=FILE with email, password and
 * the letters to put in its Inbox, see src/test/resources/start/account.properties), the account
 * is first added the way the sign-in screen adds it (AuthManager checks it against GreenMail and
 * creates it), so the main window shows its letters.
 *
 *     mvn -q test -Dtest=StartRunner [-Dstart.account=src/test/resources/start/account.properties]
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyOfficeApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartRunner {
    @get:Rule
    val app = MyOfficeAppRule()

    @Test
    fun start() {
        val greenMail = GreenMail(ServerSetup.dynamicPort(ServerSetupTest.SMTP_IMAP)).apply { start() }
        try {
            System.getProperty("start.account")?.takeIf { it.isNotEmpty() }?.let { addAccount(greenMail, File(it)) }
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val shown = settle(activity)
            println("== on screen: ${shown.javaClass.name}")
            visibleTexts(shown.window.decorView).forEach { println("  $it") }
            println("== screenshot: ${screenshot(shown).absolutePath}")
        } finally {
            greenMail.stop()
        }
    }

    fun addAccount(greenMail: GreenMail, file: File) {
        val settings = Properties().apply { file.reader().use { load(it) } }
        val email = settings.getProperty("email")
        val password = settings.getProperty("password")
        greenMail.setUser(email, email, password)
        settings.stringPropertyNames().filter { it.startsWith("letter.") }.sorted().forEach {
            val (from, subject, body) = settings.getProperty(it).split('|', limit = 3)
            GreenMailUtil.sendTextEmail(email, from, subject, body, greenMail.smtp.serverSetup)
        }
        addProgramAccount(greenMailAccount(greenMail, email, password))
    }

    /** Lets the main looper and background work run until the foreground activity stays the same. */
    fun settle(first: Activity): Activity {
        var shown = first
        repeat(20) {
            Thread.sleep(250)
            ShadowLooper.idleMainLooper()
            val next = shadowOf(first).nextStartedActivity
                ?: shadowOf(shown).nextStartedActivity
            if (next != null) {
                shown = Robolectric.buildActivity(Class.forName(next.component!!.className)
                    .asSubclass(Activity::class.java), next).setup().get()
            }
        }
        return shown
    }

    fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    private fun screenshot(activity: Activity): File {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        return File("target/start/screen.png").apply {
            parentFile.mkdirs()
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
