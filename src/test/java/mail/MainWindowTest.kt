package mail

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import android.view.ViewGroup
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
    private val app = MailApp()

    @After
    fun stop() = app.stop()

    @Test
    fun inboxFoldersAndAccountsFromTheSideMenu() {
        app.deliver(ALICE, letter(BOB, ALICE, "Lunch on Friday?"))
        app.deliver(ALICE, letter(BOB, ALICE, "Budget plan"), "Projects")
        app.deliver(CAROL, letter(BOB, CAROL, "Note for Carol"))
        app.addAccount(ALICE)
        app.addAccount(CAROL)

        val activity = app.launch()
        val letters = { texts(LettersFragment.findInstance(activity.supportFragmentManager).view) }
        assertTrue(letters().toString(), "Lunch on Friday?" in letters())
        assertFalse("Budget plan" in letters())

        val side = MainSidePanelFragment.findInstance(activity.supportFragmentManager).requireView()
        activity.findViewById<DrawerLayout>(R.id.ac_main_drawer).openDrawer(GravityCompat.START, false)
        app.settle(1)
        assertTrue(texts(side).toString(), "Inbox" in texts(side))

        // The switcher: the plus opens the list of accounts, the badge of the other one switches.
        val badges = side.findViewById<ViewGroup>(R.id.accounts_view)
        badges.getChildAt(badges.childCount - 1).performClick()
        click(badges, "C")
        app.settle()
        assertTrue(letters().toString(), "Note for Carol" in letters())
        assertTrue(texts(activity.window.decorView).toString(), CAROL in texts(activity.window.decorView))
    }

    companion object {
        const val ALICE = "alice@localhost"
        const val BOB = "bob@localhost"
        const val CAROL = "carol@localhost"
    }
}
