package mail

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.bravenix.mail.R
import com.bravenix.mail.compose.activity.view.ComposeActivity
import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.ServerSetup
import com.icegreen.greenmail.util.ServerSetupTest
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import com.bravenix.mail.compose.model.MessageService
import com.icegreen.greenmail.util.GreenMailUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper

/** Compose and send in the running program: a mailto link fills the recipient, Send delivers through MessageService. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyOfficeApp::class)
class ComposeSendTest {
    @get:Rule
    val app = MyOfficeAppRule()
    private lateinit var greenMail: GreenMail

    @Before
    fun start() {
        greenMail = GreenMail(ServerSetup.dynamicPort(ServerSetupTest.SMTP_IMAP)).apply { start() }
        addAccount("ann@example.com", "secret")
    }

    @After
    fun stop() = greenMail.stop()

    @Test
    fun mailtoOpensComposeAndSendDelivers() {
        val controller = openMailto()
        val activity = controller.get()
        val to = activity.findViewById<ViewGroup>(R.id.to_input_view).getChildAt(0) as TextView
        assertTrue(to.text.toString(), to.text.contains("bob@example.com"))
        activity.findViewById<EditText>(R.id.fr_compose_subject_editor).setText("Lunch")
        (activity.findViewById<ViewGroup>(R.id.letter_editor_view).getChildAt(0) as EditText).text.insert(0, "At noon?")
        shadowOf(activity).clickMenuItem(R.id.menu_compose_send)
        settle()
        runMessageService()
        assertTrue(greenMail.waitForIncomingEmail(10_000, 1))
        val letter = greenMail.getReceivedMessagesForDomain("bob@example.com").single()
        assertEquals("Lunch", letter.subject)
        assertTrue(GreenMailUtil.getBody(letter).contains("At noon?"))
    }

    private fun openMailto(): ActivityController<ComposeActivity> {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:bob@example.com"))
            .setClass(RuntimeEnvironment.getApplication(), ComposeActivity::class.java)
        return Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().also { settle() }
    }

    /** Robolectric starts no service: the compose screen's intent to MessageService is run here. */
    private fun runMessageService() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val started = generateSequence { app.nextStartedService }
            .first { it.component!!.className == MessageService::class.java.name }
        Robolectric.buildIntentService(MessageService::class.java, started).create().startCommand(0, 1)
        settle()
    }

    private fun settle() = repeat(12) { Thread.sleep(250); ShadowLooper.idleMainLooper() }

    private fun addAccount(email: String, password: String) {
        greenMail.setUser(email, email, password)
        addProgramAccount(greenMailAccount(greenMail, email, password))
    }
}
