/*
 * Drives the main window against GreenMail: each test fills server mailboxes with deliver,
 * registers accounts with addAccount, launches MainActivity and then reads only what is shown by
 * walking the view tree with texts, textView and click. Whether a letter is delivered before or
 * after addAccount decides whether the folder existed when the account was added. The side panel
 * is opened without animation and given time to lay out before it is read, because texts skips
 * views that are not shown.
 */
package mail

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravenix.mail.activity.AccountsActivity
import com.bravenix.mail.activity.AuthorizationActivity
import mail.MailApp.Companion.textView
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import com.bravenix.mail.R
import com.bravenix.mail.drawer.view.MainSidePanelFragment
import com.bravenix.mail.letters.view.LettersFragment
import mail.MailApp.Companion.click
import mail.MailApp.Companion.letter
import mail.MailApp.Companion.texts
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The main window with its letter list, side menu folder tree and account switcher. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyOfficeApp::class)
class MainWindowTest {
    @get:Rule
    val rule = MyOfficeAppRule()
    /**
     * Built with each test instance, so every test gets its own GreenMail on a free port, with the
     * reachability probe's port property pointing at it.
     */
    private val app = MailApp()

    /**
     * Stops the schedulers and GreenMail, so sync begun in this test cannot reach into the next
     * one.
     */
    @After
    fun stop() = app.stop()

    @Test
    fun inboxFoldersAndAccountsFromTheSideMenu() {
        // Written straight into the server's mailboxes before either account exists; the first
        // sync after launch finds them.
        app.deliver(ALICE, letter(BOB, ALICE, "Lunch on Friday?"))
        // deliver creates Projects when it is missing; this letter must stay out of the Inbox list
        // checked below.
        app.deliver(ALICE, letter(BOB, ALICE, "Budget plan"), "Projects")
        app.deliver(CAROL, letter(BOB, CAROL, "Note for Carol"))
        app.addAccount(ALICE)
        app.addAccount(CAROL)

        val activity = app.launch()
        // A lambda, so every call reads the fragment's current view: the list is rebuilt after the
        // account switch.
        val letters = { texts(LettersFragment.findInstance(activity.supportFragmentManager).view) }
        assertTrue(letters().toString(), "Lunch on Friday?" in letters())
        assertFalse("Budget plan" in letters())

        val side = MainSidePanelFragment.findInstance(activity.supportFragmentManager).requireView()
        // Without animation the drawer opens at once; settle(1) lets layout run so the panel's
        // views count as shown.
        activity.findViewById<DrawerLayout>(R.id.ac_main_drawer).openDrawer(GravityCompat.START, false)
        app.settle(1)
        assertTrue(texts(side).toString(), "Inbox" in texts(side))

        // The switcher: the plus opens the list of accounts, the badge of the other one switches.
        val badges = side.findViewById<ViewGroup>(R.id.accounts_view)
        // The last child of the badge row is the plus.
        badges.getChildAt(badges.childCount - 1).performClick()
        // click climbs from the text to its nearest clickable ancestor, so the badge itself
        // receives the tap.
        click(badges, "C")
        // The full four seconds: the other account's Inbox has to load before its letter appears.
        app.settle()
        assertTrue(letters().toString(), "Note for Carol" in letters())
        // Checked over the whole window, not just the list: Carol's address is shown somewhere
        // once her account is current.
        assertTrue(texts(activity.window.decorView).toString(), CAROL in texts(activity.window.decorView))
    }

    @Test
    fun folderTreeOpensAFolderSettingsAndAddAccount() {
        app.deliver(ALICE, letter(BOB, ALICE, "Lunch on Friday?"))
        app.addAccount(ALICE)
        // made on the server (by another client) after the account was added
        app.deliver(ALICE, letter(BOB, ALICE, "Budget plan"), "Projects")
        app.deliver(ALICE, letter(BOB, ALICE, "Team list"), "Projects")

        val activity = app.launch()
        val side = MainSidePanelFragment.findInstance(activity.supportFragmentManager).requireView()
        activity.findViewById<DrawerLayout>(R.id.ac_main_drawer).openDrawer(GravityCompat.START, false)
        // The folder appears only after sync has listed the server's folders; await gives up
        // silently after 20 seconds, and then the next line throws because the sequence seeded
        // with null is empty.
        app.await { textView(side, "Projects") != null }
        // Climbs from the label to the row that is a direct child of the RecyclerView, so the
        // texts below are that row's name and its count, 2 for the two letters delivered.
        val projects = generateSequence<View>(textView(side, "Projects")) { it.parent as? View }.first { it.parent is RecyclerView }
        assertEquals(listOf("Projects", "2"), texts(projects))

        // The list then shows only the folder's letters; await covers the reload.
        click(side, "Projects")
        val letters = { texts(LettersFragment.findInstance(activity.supportFragmentManager).view) }
        app.await { "Budget plan" in letters() }
        assertTrue(letters().toString(), "Team list" in letters() && "Lunch on Friday?" !in letters())

        click(side, activity.getString(R.string.settings))
        // Robolectric records the started activity instead of opening it, so the screen is checked
        // by its class name.
        assertEquals(AccountsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // the plus by the account badges lists the accounts, with adding one below them
        val badges = side.findViewById<ViewGroup>(R.id.accounts_view)
        badges.getChildAt(badges.childCount - 1).performClick()
        app.settle(1)
        click(side, activity.getString(R.string.add_account))
        // Adding an account leads to the sign-in screen.
        assertEquals(AuthorizationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    companion object {
        const val ALICE = "alice@localhost"
        const val BOB = "bob@localhost"
        const val CAROL = "carol@localhost"
    }
}
