/*
 * Sends letters from ComposeActivity to a GreenMail server. One test opens the screen straight
 * from a mailto intent, and two open it through the main window's floating button, whose started
 * intent is replayed through openCompose. After Send, the tests settle, run MessageService and
 * wait for GreenMail to receive the letters, then check their subject, body or To addresses. One
 * test instead checks that Send is shown on the toolbar and that the contact suggestions popup
 * offers a sender known from an earlier delivered letter.
 */
package mail

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.bravenix.mail.R
import com.bravenix.mail.compose.activity.view.ComposeActivity
import com.bravenix.mail.compose.model.MessageService
import com.icegreen.greenmail.util.GreenMailUtil
import mail.MailApp.Companion.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Compose and send in the running program: a mailto link fills the recipient, Send delivers
 * through MessageService; opened from the main window, Send is on its toolbar, a known sender is
 * suggested and a comma ends a typed recipient.
 */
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
        // An explicit intent carrying a mailto address, which must appear in the first child of
        // the To view.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:bob@example.com"))
            .setClass(RuntimeEnvironment.getApplication(), ComposeActivity::class.java)
        val activity = app.openCompose(intent).get()
        val to = activity.findViewById<ViewGroup>(R.id.to_input_view).getChildAt(0) as TextView
        assertTrue(to.text.toString(), to.text.contains("bob@example.com"))
        activity.findViewById<EditText>(R.id.fr_compose_subject_editor).setText("Lunch")
        (activity.findViewById<ViewGroup>(R.id.letter_editor_view).getChildAt(0) as EditText).text.insert(0, "At noon?")
        // Send is pressed through the activity's menu rather than a view.
        shadowOf(activity).clickMenuItem(R.id.menu_compose_send)
        app.settle(3)
        // The result of runServices is not checked here; the wait on GreenMail is what fails if
        // nothing was sent.
        app.runServices(MessageService::class.java, 3)
        assertTrue(app.greenMail.waitForIncomingEmail(10_000, 1))
        // single requires that exactly one received letter matches Bob's address.
        val letter = app.greenMail.getReceivedMessagesForDomain("bob@example.com").single()
        assertEquals("Lunch", letter.subject)
        assertTrue(GreenMailUtil.getBody(letter).contains("At noon?"))
    }

    @Test
    fun composeFromTheMainWindowShowsSendAndSuggestsAKnownSender() {
        // Zofia's address reaches the program only through this delivered letter, so she can only
        // be suggested as a known sender.
        app.deliver(ANN, MailApp.letter("Zofia Nowak <$ZOFIA>", ANN, "Hello"))
        app.addAccount(ANN)
        val compose = openFromTheMainWindow()
        assertTrue(compose.findViewById<Toolbar>(R.id.ac_compose_toolbar).findViewById<View>(R.id.menu_compose_send)?.isShown == true)

        val to = compose.findViewById<ViewGroup>(R.id.to_input_view).getChildAt(0) as EditText
        to.requestFocus()
        "zof".forEach { to.append("$it") }
        // A lambda, so each call fetches the latest popup rather than one captured early.
        val popup = { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow }
        // First wait for the popup to show, then for its list to bind a first row.
        app.await { popup()?.isShowing == true }
        val suggestions = popup()!!.contentView.findViewById<RecyclerView>(R.id.rv_contacts_suggestions)
        app.await { suggestions.findViewHolderForAdapterPosition(0) != null }
        val first = suggestions.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(texts(first).toString(), ZOFIA in texts(first))
        // Clicking the suggestion must close the popup and put Zofia's address into the To field.
        first.performClick()
        assertFalse(popup()!!.isShowing)
        assertTrue(to.text.toString(), to.text.contains(ZOFIA))
    }

    @Test
    fun twoAddressesTypedWithACommaAreSentToBoth() {
        app.addAccount(ANN)
        // an account with no stored signature composes with the default one
        app.component.getDBAccountRepository().apply { update(getAccountByEmail(ANN).apply { signature = null }) }
        val compose = openFromTheMainWindow()
        val to = compose.findViewById<ViewGroup>(R.id.to_input_view).getChildAt(0) as EditText
        "$OLA, $PIOTR".forEach { to.append("$it") }
        compose.findViewById<EditText>(R.id.fr_compose_subject_editor).setText("Minutes")
        // Here Send is clicked as the toolbar's view, the path that a tap on the visible button
        // takes.
        compose.findViewById<Toolbar>(R.id.ac_compose_toolbar).findViewById<View>(R.id.menu_compose_send).performClick()
        app.settle(3)
        app.runServices(MessageService::class.java, 3)
        // Two letters are awaited, one for each recipient, and each inbox must then hold exactly
        // one of them.
        assertTrue(app.greenMail.waitForIncomingEmail(10_000, 2))
        for (address in listOf(OLA, PIOTR)) {
            val inbox = app.greenMail.managers.imapHostManager.getInbox(app.greenMail.userManager.getUser(address))
            val letter = inbox.messages.single().mimeMessage
            assertEquals(listOf(OLA, PIOTR), letter.getRecipients(javax.mail.Message.RecipientType.TO)
                .map { (it as javax.mail.internet.InternetAddress).address })
        }
    }

    /** The compose screen that the main window's button opens. */
    private fun openFromTheMainWindow(): ComposeActivity {
        // The floating button only records a started intent, which openCompose then builds into
        // the screen.
        val main = app.launch()
        main.findViewById<View>(R.id.fr_message_list_fab).performClick()
        app.settle(1)
        return app.openCompose(shadowOf(main).nextStartedActivity).get()
    }

    companion object {
        const val ANN = "ann@example.com"
        const val ZOFIA = "zofia@example.org"
        const val OLA = "ola@example.net"
        const val PIOTR = "piotr@example.org"
    }
}
