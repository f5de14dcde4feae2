package mail

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.bravenix.mail.R
import com.bravenix.mail.compose.activity.view.ComposeActivity
import com.bravenix.mail.compose.model.MessageService
import com.icegreen.greenmail.util.GreenMailUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Compose and send in the running program: a mailto link fills the recipient, Send delivers through MessageService. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyOfficeApp::class)
class ComposeSendTest {
    @get:Rule
    val rule = MyOfficeAppRule()
    private val app = MailApp()

    @After
    fun stop() = app.stop()

    @Test
    fun mailtoOpensComposeAndSendDelivers() {
        app.addAccount("ann@example.com")
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:bob@example.com"))
            .setClass(RuntimeEnvironment.getApplication(), ComposeActivity::class.java)
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get().also { app.settle(3) }
        val to = activity.findViewById<ViewGroup>(R.id.to_input_view).getChildAt(0) as TextView
        assertTrue(to.text.toString(), to.text.contains("bob@example.com"))
        activity.findViewById<EditText>(R.id.fr_compose_subject_editor).setText("Lunch")
        (activity.findViewById<ViewGroup>(R.id.letter_editor_view).getChildAt(0) as EditText).text.insert(0, "At noon?")
        shadowOf(activity).clickMenuItem(R.id.menu_compose_send)
        app.settle(3)
        app.runServices(MessageService::class.java, 3)
        assertTrue(app.greenMail.waitForIncomingEmail(10_000, 1))
        val letter = app.greenMail.getReceivedMessagesForDomain("bob@example.com").single()
        assertEquals("Lunch", letter.subject)
        assertTrue(GreenMailUtil.getBody(letter).contains("At noon?"))
    }
}
