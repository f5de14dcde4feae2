package mail

import android.content.Intent
import android.view.ViewGroup
import android.widget.EditText
import com.bravenix.mail.R
import com.bravenix.mail.activity.MainActivity
import com.bravenix.mail.compose.ComposeWindows
import com.bravenix.mail.compose.activity.view.ComposeActivity
import com.bravenix.mail.compose.model.MessageService
import com.icegreen.greenmail.util.GreenMailUtil
import mail.MailApp.Companion.texts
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** Compose in the running program: a draft kept on leaving, replies and forwards of a letter. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyOfficeApp::class)
class ComposeReplyTest {
    @get:Rule
    val rule = MyOfficeAppRule()
    private val app = MailApp()

    @After
    fun stop() = app.stop()

    /** A mailbox as a real server hands it out: with Drafts and Sent beside the INBOX. */
    private fun mailbox(email: String) {
        val user = app.greenMail.setUser(email, email, MailApp.PASSWORD)
        listOf("Drafts", "Sent").forEach { app.greenMail.managers.imapHostManager.createMailbox(user, it) }
        app.addAccount(email)
    }

    @Test
    fun leavingWithUnsentTextSavesADraftOnTheServer() {
        mailbox(ALICE)
        val main = app.launch()
        ComposeWindows.openNewCompose(main, null, null)
        val compose = open(main)
        compose.get().findViewById<EditText>(R.id.fr_compose_subject_editor).setText("Unfinished")
        editor(compose).text.insert(0, "To be continued")
        app.settle(1)

        compose.get().onBackPressed()
        compose.pause().stop().destroy()
        runMessageService()

        val drafts = folder(ALICE, "Drafts")
        assertEquals(listOf("Unfinished"), drafts.map { it.subject })
        assertTrue(GreenMailUtil.getBody(drafts[0]).contains("To be continued"))
    }

    private fun folder(email: String, name: String): List<javax.mail.internet.MimeMessage> {
        val user = app.greenMail.userManager.getUser(email)
        val folder = app.greenMail.managers.imapHostManager.getFolder(user, name)
            ?: throw AssertionError("no $name in ${app.greenMail.managers.imapHostManager.listMailboxes(user, "*")}")
        return folder.messages.map { it.mimeMessage }
    }

    private fun editor(compose: ActivityController<ComposeActivity>) =
        compose.get().findViewById<ViewGroup>(R.id.letter_editor_view).getChildAt(0) as EditText

    /** The compose screen the main window asked for. */
    private fun open(main: MainActivity): ActivityController<ComposeActivity> {
        app.settle(1)
        val intent: Intent = shadowOf(main).nextStartedActivity ?: throw AssertionError("compose not started")
        assertEquals(ComposeActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().also { app.settle(2) }
    }

    /** Robolectric starts no service: the intents the program sent to MessageService are run here. */
    private fun runMessageService() {
        app.settle(1)
        val started = shadowOf(RuntimeEnvironment.getApplication())
        val intents = generateSequence { started.nextStartedService }
            .filter { it.component!!.className == MessageService::class.java.name }.toList()
        assertTrue("nothing handed to MessageService", intents.isNotEmpty())
        intents.forEach { Robolectric.buildIntentService(MessageService::class.java, it).create().startCommand(0, 1) }
        app.settle(2)
    }

    companion object {
        const val ALICE = "alice@localhost"
        const val BOB = "bob@localhost"
        const val CAROL = "carol@localhost"
    }
}
