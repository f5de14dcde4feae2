/*
 * Runs the compose screen against a GreenMail server: a draft left behind on going back, a
 * reply-all and a forward started from the letter viewer, and a file shared into the program. Each
 * test builds Alice's mailbox, gets ComposeActivity running from the intent that the main window
 * or the share intent asked for, and types into its views. It then presses Send from the menu and
 * runs MessageService, asserting that the service was handed work. Results are read back from
 * GreenMail's folders as MIME messages, and the text helper flattens them into decoded text for
 * the checks.
 */
package mail

import android.content.Intent
import android.view.ViewGroup
import android.widget.EditText
import com.bravenix.mail.R
import com.bravenix.mail.activity.MainActivity
import com.bravenix.mail.compose.ComposeWindows
import com.bravenix.mail.compose.activity.view.ComposeActivity
import com.bravenix.mail.compose.model.MessageService
import com.bravenix.mail.service.bodies.FetchBodiesService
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
    /**
     * MailApp exposes the GreenMail server and the program's component, which the tests use to set
     * up mailboxes and stored accounts.
     */
    private val app = MailApp()

    @After
    fun stop() = app.stop()

    /** A mailbox as a real server hands it out: with Drafts and Sent beside the INBOX. */
    private fun mailbox(email: String) {
        // The user must exist before its folders are created, and the account is added only after
        // Drafts and Sent exist.
        val user = app.greenMail.setUser(email, email, MailApp.PASSWORD)
        listOf("Drafts", "Sent").forEach { app.greenMail.managers.imapHostManager.createMailbox(user, it) }
        app.addAccount(email)
    }

    @Test
    fun leavingWithUnsentTextSavesADraftOnTheServer() {
        // A blank letter whose subject and body are typed in before leaving.
        val compose = newLetter()
        compose.get().findViewById<EditText>(R.id.fr_compose_subject_editor).setText("Unfinished")
        editor(compose).text.insert(0, "To be continued")
        // One settle lets the edits be processed before onBackPressed.
        app.settle(1)

        // Back is followed by the whole pause, stop and destroy lifecycle, and only then is the
        // queued work handed to MessageService.
        compose.get().onBackPressed()
        compose.pause().stop().destroy()
        runServices(MessageService::class.java)

        // The list comparison means Drafts must hold exactly this one letter, so a duplicate draft
        // fails the test.
        val drafts = folder(ALICE, "Drafts")
        assertEquals(listOf("Unfinished"), drafts.map { it.subject })
        assertTrue(GreenMailUtil.getBody(drafts[0]).contains("To be continued"))
    }

    @Test
    fun leavingAfterClosingTheFilePickerStillSavesTheDraft() {
        val compose = newLetter()
        // Tapping add-attachment opens the picker, and pause then resume is the screen coming back
        // with nothing picked.
        compose.get().findViewById<android.view.View>(R.id.add_attachment).performClick()
        compose.pause().resume()
        compose.get().findViewById<EditText>(R.id.fr_compose_subject_editor).setText("After the picker")
        app.settle(1)

        compose.get().onBackPressed()
        compose.pause().stop().destroy()
        runServices(MessageService::class.java)

        assertEquals(listOf("After the picker"), folder(ALICE, "Drafts").map { it.subject })
    }

    @Test
    fun replyAllAndForwardFromTheViewerCarryTheParent() {
        // The parent has a Cc and an attached file, so reply-all must reach both Bob and Carol,
        // and the forward must carry agenda.txt.
        app.deliver(ALICE, """
            From: Bob <$BOB>
            To: $ALICE
            Cc: $CAROL
            Subject: Plans
            MIME-Version: 1.0
            Content-Type: multipart/mixed; boundary="b1"

            --b1
            Content-Type: text/plain; charset=utf-8

            See you at ten.
            --b1
            Content-Type: text/plain; name="agenda.txt"
            Content-Disposition: attachment; filename="agenda.txt"

            Budget first.
            --b1--
        """)
        mailbox(ALICE)
        // The signature is stored on the account before launch, and the reply's body is later
        // checked for it.
        app.component.getDBAccountRepository().apply { update(getAccountByEmail(ALICE).apply { signature = "Ann from the office" }) }
        val main = app.launch()

        val letter = viewer(main, "Plans")
        letter.findViewById<android.view.View>(R.id.fr_mail_viewer_reply_all).performClick()
        // The reply's compose screen comes from the intent the main window started.
        val reply = open(main)
        val to = texts(reply.get().findViewById(R.id.to_input_view))
        assertTrue(to.toString(), to.any { BOB in it })
        // The Cc field must list Carol, who was only on the parent's Cc line.
        assertTrue(texts(reply.get().findViewById(R.id.cc_input_view)).toString(), texts(reply.get().findViewById(R.id.cc_input_view)).any { CAROL in it })
        assertEquals("Re: Plans", reply.get().findViewById<EditText>(R.id.fr_compose_subject_editor).text.toString())
        assertTrue(quoted(reply), quoted(reply).contains("See you at ten."))
        // the original files' panel, closed and shown again, is opaque
        val panel = reply.get().findViewById<com.bravenix.mail.views.AttachOriginalFilesView>(R.id.original_files)
        panel.close()
        // Running the main looper 400 ms ahead lets the closing finish before show, and alpha must
        // then be back at 1.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        panel.show()
        assertEquals(1f, panel.alpha)
        editor(reply).text.insert(0, "Ten is fine. ")
        send(reply)

        // The same viewer is used again for the forward after the reply's compose screen was
        // destroyed.
        letter.findViewById<android.view.View>(R.id.fr_mail_viewer_forward).performClick()
        val forward = open(main)
        assertEquals("Fwd: Plans", forward.get().findViewById<EditText>(R.id.fr_compose_subject_editor).text.toString())
        (forward.get().findViewById<ViewGroup>(R.id.to_input_view).getChildAt(0) as EditText).append(DAN)
        send(forward)

        // Waits for three incoming letters within 10,000 ms: the reply to Bob, its copy to Carol
        // and the forward to Dan.
        assertTrue(app.greenMail.waitForIncomingEmail(10_000, 3))
        // single requires that Bob's and Carol's INBOX each hold exactly one letter.
        val replies = listOf(BOB, CAROL).map { folder(it, "INBOX").single() }
        replies.forEach { assertEquals("Re: Plans", it.subject) }
        // Only Bob's copy is checked for headers, and To and Cc must hold bare addresses with no
        // display names.
        assertEquals(listOf(BOB), replies[0].getRecipients(javax.mail.Message.RecipientType.TO).map { (it as javax.mail.internet.InternetAddress).address })
        assertEquals(listOf(CAROL), replies[0].getRecipients(javax.mail.Message.RecipientType.CC).map { (it as javax.mail.internet.InternetAddress).address })
        text(replies[0]).let { body ->
            assertTrue(body, body.contains("Ten is fine.") && body.contains("See you at ten.") && body.contains("Ann from the office"))
        }
        val forwarded = folder(DAN, "INBOX").single()
        assertEquals("Fwd: Plans", forwarded.subject)
        // The forward must quote the parent's text and name its attachment.
        assertTrue(text(forwarded), text(forwarded).contains("See you at ten.") && text(forwarded).contains("agenda.txt"))
    }

    /** The decoded text of every part, with the file names of attached ones. */
    private fun text(part: javax.mail.Part): String = when (val content = part.content) {
        is javax.mail.Multipart -> (0 until content.count).joinToString("\n") { text(content.getBodyPart(it)) }
        is String -> listOfNotNull(part.fileName, content).joinToString("\n")
        is java.io.InputStream -> listOfNotNull(part.fileName, content.reader().readText()).joinToString("\n")
        else -> part.fileName.orEmpty()
    }

    @Test
    fun aSharedFileIsSentOnceTheRecipientsPassTheChecks() {
        mailbox(ALICE)
        // The shared file lives in the app's cache directory.
        val file = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "notes.txt").apply { writeText("Shared notes") }
        // setPackage limits resolution to this app, so resolveActivity has to land on
        // ComposeActivity.
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, android.net.Uri.fromFile(file))
            .setPackage(RuntimeEnvironment.getApplication().packageName)
        val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(share, 0)
        assertEquals(ComposeActivity::class.java.name, target?.activityInfo?.name)
        // The resolved class is set on the same intent so the screen receives the EXTRA_STREAM
        // extra.
        val compose = Robolectric.buildActivity(ComposeActivity::class.java, share.setClassName(target!!.activityInfo.packageName, target.activityInfo.name))
            .setup().also { app.settle(2) }
        // A lambda, so each call reads the window's texts anew.
        val screen = { texts(compose.get().window.decorView) }
        assertTrue(screen().toString(), "notes.txt" in screen())

        // Send with no recipient must show a message somewhere in the window.
        shadowOf(compose.get()).clickMenuItem(R.id.menu_compose_send)
        app.settle(1)
        assertTrue(screen().toString(), "Add at least one recipient" in screen())
        val to = compose.get().findViewById<ViewGroup>(R.id.to_input_view).getChildAt(0) as EditText
        // "bob at example" has no @, so the second Send is refused as an invalid address.
        to.append("bob at example")
        shadowOf(compose.get()).clickMenuItem(R.id.menu_compose_send)
        app.settle(1)
        assertTrue(screen().toString(), "Invalid recipient address" in screen())

        // The field is cleared before the valid address is typed, so only Bob's address remains.
        to.setText("")
        to.append(BOB)
        send(compose)
        assertTrue(app.greenMail.waitForIncomingEmail(10_000, 1))
        val sent = folder(BOB, "INBOX").single()
        // The received letter must hold both the file's name and its contents.
        assertTrue(text(sent), text(sent).contains("notes.txt") && text(sent).contains("Shared notes"))
    }

    /** Opens the letter from the main window's list; the viewer beside or over it. */
    private fun viewer(main: MainActivity, subject: String): android.view.View {
        // The letter is opened by clicking its subject in the main window's list, and then its
        // body is fetched.
        MailApp.click(com.bravenix.mail.letters.view.LettersFragment.findInstance(main.supportFragmentManager).requireView(), subject)
        runServices(FetchBodiesService::class.java)
        // reply and forward are enabled once the letter has loaded
        for (i in 1..40) {
            app.settle(1)
            val viewer = com.bravenix.mail.viewer.view.MailViewerFragment.findInstance(main.supportFragmentManager)?.view
            if (viewer?.findViewById<android.view.View>(R.id.fr_mail_viewer_reply)?.isEnabled == true) return viewer
        }
        throw AssertionError("the letter did not load in the viewer")
    }

    /**
     * Send from the menu, settle, run MessageService, which must be handed work, and then destroy
     * the screen.
     */
    private fun send(compose: ActivityController<ComposeActivity>) {
        shadowOf(compose.get()).clickMenuItem(R.id.menu_compose_send)
        app.settle(2)
        runServices(MessageService::class.java)
        compose.pause().stop().destroy()
    }

    /**
     * Reads a user's folder straight from GreenMail.
     */
    private fun folder(email: String, name: String): List<javax.mail.internet.MimeMessage> {
        val user = app.greenMail.userManager.getUser(email)
        val folder = app.greenMail.managers.imapHostManager.getFolder(user, name)
            ?: throw AssertionError("no $name in ${app.greenMail.managers.imapHostManager.listMailboxes(user, "*")}")
        return folder.messages.map { it.mimeMessage }
    }

    /** The parent's text quoted below the editor (its web view). */
    private fun quoted(compose: ActivityController<ComposeActivity>) =
        shadowOf(compose.get().findViewById<ViewGroup>(R.id.letter_editor_view).getChildAt(1) as android.webkit.WebView)
            .lastLoadDataWithBaseURL?.data.orEmpty()

    /**
     * Child 0 of the letter editor view is the editable body, and child 1 is the web view that
     * quoted reads.
     */
    private fun editor(compose: ActivityController<ComposeActivity>) =
        compose.get().findViewById<ViewGroup>(R.id.letter_editor_view).getChildAt(0) as EditText

    /** A new letter of ALICE's, opened from the main window. */
    private fun newLetter(): ActivityController<ComposeActivity> {
        mailbox(ALICE)
        val main = app.launch()
        // The main window only starts an intent here, and open turns it into a running
        // ComposeActivity.
        ComposeWindows.openNewCompose(main, null, null)
        return open(main)
    }

    /** The compose screen the main window asked for. */
    private fun open(main: MainActivity): ActivityController<ComposeActivity> {
        app.settle(1)
        // Robolectric records started activities instead of launching them, so the intent is taken
        // from the shadow and must target ComposeActivity.
        val intent: Intent = shadowOf(main).nextStartedActivity ?: throw AssertionError("compose not started")
        assertEquals(ComposeActivity::class.java.name, intent.component?.className)
        return app.openCompose(intent)
    }

    private fun runServices(type: Class<out android.app.Service>) {
        app.settle(1)
        // Fails, naming the service, when runServices returns nothing for it.
        assertTrue("nothing handed to ${type.simpleName}", app.runServices(type, 2).isNotEmpty())
    }

    companion object {
        // The program keeps only contacts whose address has a dotted domain.
        const val ALICE = "alice@example.com"
        const val BOB = "bob@example.com"
        const val CAROL = "carol@example.com"
        const val DAN = "dan@example.com"
    }
}
