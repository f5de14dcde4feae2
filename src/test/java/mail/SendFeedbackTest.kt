/*
 * Drives feedback end to end: adds an account, opens the side panel and taps its feedback entry,
 * then fills in FeedbackActivity with logs attached. It opens the letter that FeedbackActivity
 * hands to a chooser in ComposeActivity and sends it to GreenMail. The received message is checked
 * for the typed text, the version line and a zip of the logs. MailApp holds the servers and
 * helpers across these steps and is stopped after each test.
 */
package mail

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.bravenix.cloudoffice.feedback.ui.FeedbackActivity
import com.bravenix.contactsync.ldap.clearFileProviderRoots
import com.bravenix.mail.R
import com.bravenix.mail.compose.activity.view.ComposeActivity
import com.bravenix.mail.compose.model.MessageService
import com.bravenix.mail.drawer.view.MainSidePanelFragment
import com.icegreen.greenmail.util.GreenMailUtil
import mail.MailApp.Companion.click
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.zip.ZipInputStream
import javax.mail.Multipart
import javax.mail.Part

/** Feedback from the side menu with the program's logs, sent through its own compose screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyOfficeApp::class)
class SendFeedbackTest {
    @get:Rule
    val rule = MyOfficeAppRule()
    private val app = MailApp()

    @After
    fun stop() = app.stop()

    @Test
    fun feedbackFromTheSideMenuCarriesTheLogsAndTheVersion() {
        clearFileProviderRoots()
        app.addAccount(ANN)
        val main = app.launch()
        // Opening without animation leaves the side panel's view in place after one settle,
        // without waiting for a slide.
        main.findViewById<DrawerLayout>(R.id.ac_main_drawer).openDrawer(GravityCompat.START, false)
        app.settle(1)
        click(MainSidePanelFragment.findInstance(main.supportFragmentManager).requireView(), main.getString(R.string.feedback))

        var started: Intent? = null
        // Polls until the tap has started an activity and keeps that intent, since
        // nextStartedActivity removes each one from Robolectric's queue.
        app.await { shadowOf(main).nextStartedActivity?.also { started = it } != null }
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, started).setup().get().also { app.settle(1) }
        // The row is clicked, not the box; the next line checks that the row toggles it.
        feedback.findViewById<View>(R.id.attach_logs_checkbox_layout).performClick()
        assertTrue(feedback.findViewById<CheckBox>(R.id.checkbox_system_logs).isChecked)
        feedback.findViewById<EditText>(R.id.text_content).setText("Sync stops at night")
        shadowOf(feedback).clickMenuItem(R.id.send_feedback)

        // the user picks the program's compose screen in the chooser and sends
        val letter = shadowOf(feedback).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(ComposeActivity::class.java.name, letter.component!!.className)
        val compose = app.openCompose(letter).get()
        shadowOf(compose).clickMenuItem(R.id.menu_compose_send)
        app.settle(3)
        app.runServices(MessageService::class.java, 3)
        // Waits up to 10 000 ms for one letter; a false result fails the test instead of hanging.
        assertTrue(app.greenMail.waitForIncomingEmail(10_000, 1))

        val sent = app.greenMail.getReceivedMessagesForDomain("feedback@support.example").single()
        val body = GreenMailUtil.getBody(sent)
        assertTrue(body, "Sync stops at night" in body && "- Version Name: 2021.01.01" in body)
        val parts = sent.content as Multipart
        // single() fails when the zip part is missing or repeated.
        val zip = (0 until parts.count).map { parts.getBodyPart(it) }.single { it.fileName == "combined-logs.zip" }
        assertEquals(Part.ATTACHMENT, zip.disposition)
        // Only the first entry's name is checked; its contents and any later entries are not read.
        ZipInputStream(zip.inputStream).use { assertEquals("combined-logs.txt", it.nextEntry!!.name) }
    }

    companion object {
        const val ANN = "ann@localhost"
    }
}
