package mail

import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.bravenix.cloudoffice.storage.attachments.DownloadService
import com.bravenix.mail.R
import com.bravenix.mail.letters.view.LettersFragment
import com.bravenix.mail.service.bodies.FetchBodiesService
import com.bravenix.mail.viewer.view.MailViewerFragment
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

/** The message viewer of the main window, against GreenMail. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyOfficeApp::class)
class MessageViewerTest {
    @get:Rule
    val rule = MyOfficeAppRule()
    private val app = MailApp()
    private val context get() = RuntimeEnvironment.getApplication()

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
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("Shall we meet at noon?", "Bob", "menu.txt")))
        root.findViewById<android.view.View>(R.id.viewer_contacts_expander).performClick()
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("Alice", CAROL)))

        // A text viewer is installed; tapping the attachment downloads it and hands it over.
        val textViewer = ComponentName("viewer", "viewer.Text")
        shadowOf(context.packageManager).apply {
            addActivityIfNotPresent(textViewer)
            addIntentFilterForActivity(textViewer, IntentFilter(Intent.ACTION_VIEW, "text/plain").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        click(root, "menu.txt")
        runServices(DownloadService::class.java)
        val opened = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened?.action)
        assertEquals("Soup and bread.", context.contentResolver.openInputStream(opened.data!!)!!.reader().readText().trim())
    }

    /** Opens the letter from the Inbox list of the account's main window. */
    private fun open(email: String, subject: String): MailViewerFragment {
        app.addAccount(email)
        val activity = app.launch()
        click(LettersFragment.findInstance(activity.supportFragmentManager).requireView(), subject)
        app.settle(1)
        runServices(FetchBodiesService::class.java)
        return MailViewerFragment.findInstance(activity.supportFragmentManager)
    }

    /** Robolectric starts no service: those of the given class the screens started are run here. */
    private fun runServices(type: Class<out Service>) {
        val shadow = shadowOf(context)
        generateSequence { shadow.nextStartedService }.filter { it.component?.className == type.name }.toList()
            .forEach { Robolectric.buildService(type, it).create().startCommand(0, 1) }
        app.settle()
    }

    companion object {
        // The program keeps only contacts whose address has a dotted domain.
        const val ALICE = "alice@example.com"
        const val BOB = "bob@example.com"
        const val CAROL = "carol@example.com"
    }
}
