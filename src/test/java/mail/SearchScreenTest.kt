/*
 * Checks search begun from the main window's toolbar. Submitting a word in its SearchView starts
 * SearchActivity with the query; that screen lists matches among letters already synced, and a
 * tapped hit opens in the viewer. A word that no synced letter holds finds nothing until the
 * screen's Search action is tapped, after which server hits are listed and opened from the server.
 */
package mail

import android.content.Intent
import androidx.appcompat.widget.SearchView
import com.bravenix.mail.R
import com.bravenix.mail.search.activity.view.SearchActivity
import com.bravenix.mail.search.fragment.view.SearchResultFragment
import com.bravenix.mail.service.bodies.FetchBodiesService
import com.bravenix.mail.viewer.view.MailViewerFragment
import mail.MailApp.Companion.click
import mail.MailApp.Companion.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Search from the main window's search action: the database first, the server on request. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyOfficeApp::class)
class SearchScreenTest {
    @get:Rule
    val rule = MyOfficeAppRule()
    private val app = MailApp()

    @After
    fun stop() = app.stop()

    /**
     * Each letter's text is the only part of a multipart/mixed.
     */
    private fun letter(subject: String, text: String) = """
        From: Bob <$BOB>
        To: $ALICE
        Subject: $subject
        MIME-Version: 1.0
        Content-Type: multipart/mixed; boundary="b1"

        --b1
        Content-Type: text/plain; charset=utf-8

        $text
        --b1--
    """

    @Test
    fun aWordFindsStoredLettersThenServerOnesAndOpensOne() {
        app.deliver(ALICE, letter("Quarterly budget", "The numbers are in."))
        app.deliver(ALICE, letter("Holiday", "Beach."))
        // Archive is never opened before searching, so this letter is held only on the server.
        app.deliver(ALICE, letter("Old report", "Last year's numbers."), "Archive")
        app.addAccount(ALICE)
        val main = app.launch()

        val item = main.findViewById<androidx.appcompat.widget.Toolbar>(R.id.ac_main_toolbar).menu.findItem(R.id.main_action_search)
        item.expandActionView()
        val search = item.actionView as SearchView
        // Submitted with true, so the main window starts the search screen, which Robolectric
        // records rather than opens.
        search.setQuery("budget", true)
        val intent: Intent = shadowOf(main).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, intent.component?.className)
        // Built from the recorded intent by hand; the query must carry over into its own
        // SearchView.
        val screen = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        app.settle(3)
        assertEquals("budget", screen.findViewById<SearchView>(R.id.search_view).query.toString())
        val results = { texts(SearchResultFragment.findInstance(screen.supportFragmentManager).view) }
        assertTrue(results().toString(), "Quarterly budget" in results())
        // Only letters holding the word are listed.
        assertFalse(results().toString(), "Holiday" in results())

        click(SearchResultFragment.findInstance(screen.supportFragmentManager).requireView(), "Quarterly budget")
        app.settle(1)
        // The hit's body comes through FetchBodiesService, run by hand.
        app.runServices(FetchBodiesService::class.java)
        val viewer = texts(MailViewerFragment.findInstance(screen.supportFragmentManager).view)
        assertTrue(viewer.toString(), "The numbers are in." in viewer)

        // Typed, a word no stored letter holds: the server is searched on request.
        screen.onBackPressed()
        app.settle(1)
        // Typed without submitting, so only the stored letters are searched.
        screen.findViewById<SearchView>(R.id.search_view).setQuery("report", false)
        app.settle(3)
        assertFalse(results().toString(), "Old report" in results())
        // The Search action is looked up anywhere in the window, not only in the results.
        click(screen.window.decorView, "Search")
        app.settle(4)
        // Four seconds for the server search to return and the list to update.
        assertTrue(results().toString(), "Old report" in results())

        // The hit is not stored on the device: the viewer reads it from the server.
        click(SearchResultFragment.findInstance(screen.supportFragmentManager).requireView(), "Old report")
        app.settle(3)
        val found = texts(MailViewerFragment.findInstance(screen.supportFragmentManager).view)
        assertTrue(found.toString(), found.containsAll(listOf("Last year's numbers.", "Bob")))
    }

    companion object {
        const val ALICE = "alice@example.com"
        const val BOB = "bob@example.com"
    }
}
