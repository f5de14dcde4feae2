/*
 * Fills Alice's INBOX on GreenMail, launches the main window in a tall screen configuration and
 * works the LettersFragment list: refreshing, paging toward older letters, and bulk actions from
 * its bottom toolbar. Server state is read back through flags, which returns the flags of each
 * matching message in a folder, so an empty result means the letter is gone from that folder. The
 * list is read as its displayed texts, and rows are found by climbing from a text view up to the
 * RecyclerView's direct child.
 */
package mail

import android.view.View
import android.widget.ListView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.bravenix.mail.R
import com.bravenix.mail.letters.view.LettersFragment
import mail.MailApp.Companion.click
import mail.MailApp.Companion.letter
import mail.MailApp.Companion.textView
import mail.MailApp.Companion.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import javax.mail.Flags

/** The main window's letter list against GreenMail: refreshing, paging, and acting on selected letters. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyOfficeApp::class, qualifiers = "h1200dp")
class LetterListTest {
    @get:Rule
    val rule = MyOfficeAppRule()
    private val app = MailApp()

    @After
    fun stop() = app.stop()

    private fun openInbox(vararg subjects: String): Pair<LettersFragment, RecyclerView> {
        // minutesAgo counts down with the index, so later subjects are newer. With 30 letters,
        // Letter 1 is 30 minutes old and Letter 30 is one minute old.
        subjects.forEachIndexed { i, subject -> app.deliver(ALICE, letter(BOB, ALICE, subject, minutesAgo = subjects.size - i)) }
        app.addAccount(ALICE)
        val letters = LettersFragment.findInstance(app.launch().supportFragmentManager)
        return letters to letters.requireView().findViewById(R.id.fr_message_list_collection)
    }

    @Test
    fun pullToRefreshBringsANewLetterAndScrollingToTheEndLoadsOlderOnes() {
        val (letters, list) = openInbox(*Array(30) { "Letter ${it + 1}" })
        // Letter 30 is the newest, so it must be in the first page shown.
        assertTrue(texts(list).toString(), "Letter 30" in texts(list))

        app.deliver(ALICE, letter(BOB, ALICE, "Fresh news"))
        letters.onRefresh() // what the swipe-to-refresh layout calls
        app.await { "Fresh news" in texts(list) }
        assertEquals("Fresh news", texts(list)[1])

        // the first sync brings the newest page only; the end of the list asks for the older ones
        val shown = list.adapter!!.itemCount
        list.scrollToPosition(shown - 1)
        list.scrollBy(0, 1000)
        app.await { list.adapter!!.itemCount > shown }
        // Keeps jumping to the last item on each check until the oldest letter, Letter 1, appears.
        app.await { list.scrollToPosition(list.adapter!!.itemCount - 1); "Letter 1" in texts(list) }
        assertTrue(texts(list).toString(), "Letter 1" in texts(list))
    }

    @Test
    fun selectedLettersAreMarkedFlaggedMovedAndDeletedOnTheServerAndUndoKeepsOne() {
        // Apples is delivered last, so it is the newest of the four letters.
        val (letters, list) = openInbox("Dates", "Cherries", "Bananas", "Apples")
        // Archive is created on the server only after launch, and the move dialog must still list
        // it.
        app.greenMail.managers.imapHostManager.createMailbox(app.greenMail.managers.userManager.getUser(ALICE), "Archive")
        // Presses a bottom-toolbar button by id and settles afterwards.
        val toolbar = { id: Int -> letters.requireView().findViewById<View>(id).performClick(); app.settle() }

        // The long tap starts selection with Apples, and the tap adds Bananas.
        row(list, "Apples").performLongClick()
        row(list, "Bananas").performClick()
        toolbar(R.id.fr_message_list_bottom_toolbar_unread)
        // After the button, SEEN must be set on both selected letters and not on Cherries.
        assertEquals(listOf(true, true, false), listOf("Apples", "Bananas", "Cherries").map { Flags.Flag.SEEN in flags(it).single() })

        row(list, "Cherries").performLongClick()
        // Only Cherries is selected now, so Apples must stay unflagged.
        toolbar(R.id.fr_message_list_bottom_toolbar_flag)
        assertEquals(listOf(false, true), listOf("Apples", "Cherries").map { Flags.Flag.FLAGGED in flags(it).single() })

        row(list, "Cherries").performLongClick()
        letters.requireView().findViewById<View>(R.id.fr_message_list_bottom_toolbar_move_to).performClick()
        app.settle(1)
        val folders = (letters.parentFragmentManager.findFragmentByTag("MoveDialog") as DialogFragment)
            .requireView().findViewById<ListView>(R.id.fr_dialog_move_folders)
        // Found among the visible children only, so the item position adds firstVisiblePosition to
        // the child index.
        val archive = (0 until folders.childCount).single { textView(folders.getChildAt(it), "Archive") != null }
        folders.performItemClick(folders.getChildAt(archive), archive + folders.firstVisiblePosition, 0)
        // Waits until Cherries is both in Archive on the server and gone from the list.
        app.await { flags("Cherries", "Archive").isNotEmpty() && "Cherries" !in texts(list) }
        assertEquals(0, flags("Cherries").size)
        assertFalse(texts(list).toString(), "Cherries" in texts(list))

        row(list, "Dates").performLongClick()
        toolbar(R.id.fr_message_list_bottom_toolbar_delete)
        app.await { flags("Dates").isEmpty() }
        // The deleted letter must land in Trash exactly once.
        assertEquals(1, flags("Dates", "Trash").size)
        assertFalse("Dates" in texts(list))

        // deleting with undo: the letter stays on the server and in the list
        row(list, "Bananas").performLongClick()
        letters.requireView().findViewById<View>(R.id.fr_message_list_bottom_toolbar_delete).performClick()
        // Only the main looper is drained, not settle, so the cancel is clicked while the snackbar
        // is still shown.
        ShadowLooper.idleMainLooper()
        click(letters.requireActivity().window.decorView, letters.getString(R.string.letters_list_snackbar_cancel))
        app.settle()
        assertEquals(0, flags("Bananas", "Trash").size)
        // After undo, Bananas must be neither in Trash nor marked deleted in INBOX.
        assertFalse(Flags.Flag.DELETED in flags("Bananas").single())
        assertTrue(texts(list).toString(), "Bananas" in texts(list))
    }

    /** The row of the list that shows [subject]. */
    private fun row(list: RecyclerView, subject: String): View =
        generateSequence<View>(textView(list, subject) ?: throw AssertionError("$subject not in ${texts(list)}")) { it.parent as? View }
            .first { it.parent === list }
            .also { app.settle(1) }

    /** The flags of each letter with [subject] in the server's [folder]. */
    private fun flags(subject: String, folder: String = "INBOX"): List<Flags> {
        // A wrong folder name is not reported here; getFolder's result is used as it is.
        val managers = app.greenMail.managers
        val mailbox = managers.imapHostManager.getFolder(managers.userManager.getUser(ALICE), folder)
        return mailbox.messages.filter { it.mimeMessage.subject == subject }.map { it.flags }
    }

    companion object {
        const val ALICE = "alice@localhost"
        const val BOB = "bob@localhost"
    }
}
