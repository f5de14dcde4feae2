/*
 * Opens letters in the main window's viewer and checks what it shows and does, with GreenMail as
 * the server. Letters go in as raw MIME through deliver; open then adds the account, launches the
 * window, taps the subject in the letter list and runs the body fetch service by hand, since
 * Robolectric starts none. Effects that leave the program, such as opening an attachment or
 * starting compose or settings, are checked through the intents Robolectric records. Effects on
 * the server, such as moves, deletes and sent replies, are read back from GreenMail with subjects
 * or its received messages.
 */
package mail

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ListView
import com.bravenix.cloudoffice.storage.attachments.DownloadService
import com.bravenix.mail.R
import com.bravenix.mail.activity.AccountsActivity
import com.bravenix.mail.activity.MainActivity
import com.bravenix.mail.compose.activity.view.ComposeActivity
import com.bravenix.mail.compose.model.MessageService
import com.bravenix.mail.letters.view.LettersFragment
import com.bravenix.mail.model.folder.Folder
import com.bravenix.mail.service.bodies.FetchBodiesService
import com.bravenix.mail.viewer.view.MailViewerFragment
import com.icegreen.greenmail.util.GreenMailUtil
import mail.MailApp.Companion.click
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
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWindowManagerImpl

/** The message viewer of the main window, against GreenMail. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyOfficeApp::class)
class MessageViewerTest {
    @get:Rule
    val rule = MyOfficeAppRule()
    private val app = MailApp()
    /**
     * A getter, so every use returns the current test's application.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Set only by open when launch is true; a later open with launch false reuses this window.
     */
    private lateinit var activity: MainActivity

    @After
    fun stop() = app.stop()

    @Test
    fun tappedLetterShowsBodyRecipientsAndOpensItsAttachment() {
        app.deliver(ALICE, """
            From: Bob <$BOB>
            To: Alice <$ALICE>, $CAROL
            Subject: Lunch on Friday?
            MIME-Version: 1.0
            Content-Type: multipart/mixed; boundary="b1"

            --b1
            Content-Type: text/plain; charset=utf-8

            Shall we meet at noon?
            --b1
            Content-Type: text/plain; name="menu.txt"
            Content-Disposition: attachment; filename="menu.txt"

            Soup and bread.
            --b1--
        """)
        val viewer = open(ALICE, "Lunch on Friday?")
        val root = viewer.requireView()
        // The body, the sender's display name and the attachment's file name all have to be on
        // screen.
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("Shall we meet at noon?", "Bob", "menu.txt")))
        // The expander reveals the recipients: the display name for Alice, who has one, and the
        // bare address for Carol, who has none.
        root.findViewById<android.view.View>(R.id.viewer_contacts_expander).performClick()
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("Alice", CAROL)))

        // A text viewer is installed; tapping the attachment downloads it and hands it over.
        val textViewer = ComponentName("viewer", "viewer.Text")
        // Registers an activity that answers ACTION_VIEW for text/plain in the default category,
        // so the program finds a handler for the attachment.
        shadowOf(context.packageManager).apply {
            addActivityIfNotPresent(textViewer)
            addIntentFilterForActivity(textViewer, IntentFilter(Intent.ACTION_VIEW, "text/plain").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        click(root, "menu.txt")
        // The download runs in DownloadService, which runServices waits for and starts by hand;
        // the view intent is started only after it.
        app.runServices(DownloadService::class.java)
        val opened = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened?.action)
        // The content URI must read back the attachment's text; trim drops the line break the MIME
        // part ends with.
        assertEquals("Soup and bread.", context.contentResolver.openInputStream(opened.data!!)!!.reader().readText().trim())
    }

    @Test
    fun replyForwardMoveAndDeleteFromTheViewer() {
        // The local letter helper, not MailApp's: it takes a content type and sets no Date, so
        // deliver stores the current time as the received date.
        app.deliver(ALICE, letter("Plans", "text/html", "<p>The <b>plans</b> are ready.</p>"))
        app.deliver(ALICE, letter("Old news", "text/plain", "Nothing new."))
        // Puts a letter in Projects, so the folder already exists as a move target.
        app.deliver(ALICE, letter("Filed", "text/plain", "Filed away."), "Projects")
        var viewer = open(ALICE, "Plans")
        val html = viewer.requireView().findViewById<WebView>(R.id.fr_mail_viewer_content_html)
        // The HTML body goes through loadDataWithBaseURL, whose last data the shadow keeps.
        assertTrue(shadowOf(html).lastLoadDataWithBaseURL.data.contains("<b>plans</b>"))

        // Reply and forward open the compose screen filled from the letter.
        for ((button, subject) in listOf(R.id.fr_mail_viewer_reply to "Re: Plans", R.id.fr_mail_viewer_forward to "Fwd: Plans")) {
            viewer.requireView().findViewById<View>(button).performClick()
            app.settle(1)
            val started = shadowOf(context).nextStartedActivity
            assertEquals(ComposeActivity::class.java.name, started.component?.className)
            // The recorded intent is built into a real compose screen to read its filled subject;
            // finish closes it before the next button.
            val compose = Robolectric.buildActivity(ComposeActivity::class.java, started).setup().get()
            app.settle(1)
            assertEquals(subject, compose.findViewById<EditText>(R.id.fr_compose_subject_editor).text.toString())
            compose.finish()
        }

        // Move to another folder, through the "more" menu of the bottom bar.
        viewer.requireView().findViewById<View>(R.id.fr_mail_viewer_more).performClick()
        app.settle(1)
        // The popup menu is added to the window manager as its own window; the last view added is
        // that popup.
        val popup = (Shadow.extract(activity.windowManager) as ShadowWindowManagerImpl).views.last()
        // The popup's list items are MenuItems, matched by id.
        tapListItem(popup) { (it as? MenuItem)?.itemId == R.id.viewer_action_move_to }
        app.settle(1)
        // The folder chooser is a fragment tagged MoveDialog; its list items are Folder objects,
        // matched by name.
        val folders = viewer.requireActivity().supportFragmentManager.findFragmentByTag("MoveDialog")!!.requireView()
        tapListItem(folders) { (it as? Folder)?.name == "Projects" }
        app.settle()
        // Sorted, since the order of the server folder is not part of what is checked.
        assertEquals(listOf("Filed", "Plans"), subjects(ALICE, "Projects").sorted())

        // Reuses the open window; "Old news" is still in its Inbox list.
        viewer = open(ALICE, "Old news", launch = false)
        viewer.requireView().findViewById<View>(R.id.fr_mail_viewer_delete).performClick()
        app.settle()
        assertEquals(emptyList<String>(), subjects(ALICE, "INBOX"))
        // Deleting moves the letter to Trash, which is why open makes sure the user has one.
        assertEquals(listOf("Old news"), subjects(ALICE, "Trash"))
    }

    @Test
    fun acceptedInvitationSendsTheReplyToTheOrganiser() {
        // A multipart/alternative invitation whose calendar part has method REQUEST, with Alice as
        // an attendee who still has to answer.
        app.deliver(ALICE, """
            From: Bob <$BOB>
            To: Alice <$ALICE>
            Subject: Planning review
            MIME-Version: 1.0
            Content-Type: multipart/alternative; boundary="b1"

            --b1
            Content-Type: text/plain; charset=utf-8

            Please come.
            --b1
            Content-Type: text/calendar; charset=utf-8; method=REQUEST

            BEGIN:VCALENDAR
            VERSION:2.0
            PRODID:-//test//EN
            METHOD:REQUEST
            BEGIN:VEVENT
            UID:planning-1@example.com
            DTSTAMP:20261217T010000Z
            DTSTART:20261220T090000Z
            DTEND:20261220T103000Z
            SUMMARY:Planning review
            LOCATION:Room 4
            ORGANIZER;CN=Bob:mailto:$BOB
            ATTENDEE;PARTSTAT=NEEDS-ACTION;RSVP=TRUE:mailto:$ALICE
            END:VEVENT
            END:VCALENDAR
            --b1--
        """)
        val viewer = open(ALICE, "Planning review").requireView()
        val event = viewer.findViewById<View>(R.id.fr_mail_viewer_event_view)
        // The event's time and place with the three answers; its title is the subject, its organiser the sender.
        assertEquals(listOf("20/12/2026 09:00:00 — 10:30:00", "Room 4", "Accept", "Maybe", "Decline"), texts(event))
        event.findViewById<View>(R.id.accept_button).performClick()
        app.settle(1)
        // The reply is sent by MessageService, started by hand here.
        app.runServices(MessageService::class.java)
        // Waits up to 10 seconds for one message to reach GreenMail's SMTP.
        assertTrue(app.greenMail.waitForIncomingEmail(10_000, 1))
        val reply = app.greenMail.getReceivedMessagesForDomain(BOB).single()
        assertEquals("Planning review", reply.subject)
        val answer = GreenMailUtil.getBody(reply)
        // The answer is an iCalendar REPLY that marks Alice's attendance as accepted.
        assertTrue(answer, "METHOD:REPLY" in answer && "PARTSTAT=ACCEPTED:mailto:$ALICE" in answer)
        // the answered invitation leaves the Inbox
        app.settle(1)
        assertEquals(emptyList<String>(), subjects(ALICE, "INBOX"))
    }

    @Test
    fun encryptedLetterWithoutLicenceShowsTheLicenceErrorLeadingToTheAccounts() {
        // GreenMail serves no BODY[1] of a single-part message that is not text, so the enveloped
        // data comes as the one part of a multipart.
        val encrypted = java.util.Base64.getEncoder().encodeToString(ByteArray(300) { it.toByte() })
        app.deliver(ALICE, """
            From: Bob <$BOB>
            To: Alice <$ALICE>
            Subject: Secret plans
            MIME-Version: 1.0
            Content-Type: multipart/mixed; boundary="b1"

            --b1
            Content-Type: application/pkcs7-mime; smime-type=enveloped-data; name="smime.p7m"
            Content-Disposition: attachment; filename="smime.p7m"
            Content-Transfer-Encoding: base64

            $encrypted
            --b1--
        """)
        val viewer = open(ALICE, "Secret plans").requireView()
        // The certificate lookup is refused: the error's details give the licence dialog.
        click(viewer, context.getString(R.string.error_details))
        // The licence dialog is the latest dialog shown; its decor view holds its texts and
        // buttons.
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(texts(dialog).toString(), context.getString(R.string.error_decription_crypto) in texts(dialog))
        click(dialog, context.getString(R.string.error_settings))
        // The dialog's settings button leads to the accounts screen.
        assertEquals(AccountsActivity::class.java.name, shadowOf(context).nextStartedActivity?.component?.className)
    }

    private fun letter(subject: String, type: String, body: String) = """
        From: Bob <$BOB>
        To: Alice <$ALICE>
        Subject: $subject
        MIME-Version: 1.0
        Content-Type: $type; charset=utf-8

        $body
    """

    /** Taps the first item of the list under [root] that [matches]. */
    private fun tapListItem(root: View, matches: (Any?) -> Boolean) {
        // Walks the tree level by level: each level is the children of the ViewGroups in the
        // previous one, and the walk ends on an empty level; the first ListView found is used, and
        // none throws.
        val list = generateSequence(listOf(root)) { views -> views.filterIsInstance<ViewGroup>().flatMap { g -> (0 until g.childCount).map { g.getChildAt(it) } }.ifEmpty { null } }
            .flatten().filterIsInstance<ListView>().first()
        // Searches every adapter position, not only the rows on screen.
        val position = (0 until list.count).first { matches(list.getItemAtPosition(it)) }
        // Converts the adapter position to a child index: position 3 with first visible position 1
        // is child 2.
        list.performItemClick(list.getChildAt(position - list.firstVisiblePosition), position, list.getItemIdAtPosition(position))
    }

    /** The subjects of the letters the server holds in the user's folder. */
    private fun subjects(email: String, folder: String): List<String> {
        val host = app.greenMail.managers.imapHostManager
        // The folder has to exist on the server; the subjects come in the folder's stored order.
        return host.getFolder(app.greenMail.userManager.getUser(email), folder).messages.map { it.mimeMessage.subject }
    }

    /** Opens the letter from the Inbox list of the account's main window (its user on GreenMail has a Trash). */
    private fun open(email: String, subject: String, launch: Boolean = true): MailViewerFragment {
        if (launch) {
            val user = app.greenMail.userManager.getUser(email)
            // Makes sure the user has a Trash before the account is added, as a server would.
            app.greenMail.managers.imapHostManager.run { getFolder(user, "Trash") ?: createMailbox(user, "Trash") }
            app.addAccount(email)
            activity = app.launch()
        }
        click(LettersFragment.findInstance(activity.supportFragmentManager).requireView(), subject)
        app.settle(1)
        // The body is fetched by FetchBodiesService, which runServices waits for and runs, so the
        // viewer has its text.
        app.runServices(FetchBodiesService::class.java)
        return MailViewerFragment.findInstance(activity.supportFragmentManager)
    }

    companion object {
        // The program keeps only contacts whose address has a dotted domain.
        const val ALICE = "alice@example.com"
        const val BOB = "bob@example.com"
        const val CAROL = "carol@example.com"
    }
}
