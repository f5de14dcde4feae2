/*
 * Drives FolderMngActivity, opened from the main window for Alice's account, against folders
 * created on GreenMail, and checks the server's mailbox list after each action. Rows are found by
 * their text and walked up to their first clickable ancestor. Selecting a row takes a long tap to
 * enter check mode and then a tap to check it. The toolbar buttons then open a rename dialog or a
 * move dialog tagged MoveDialog, or delete with no dialog in these tests. Each action is followed
 * by settle before serverFolders reads GreenMail.
 */
package mail

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.bravenix.mail.R
import com.bravenix.mail.activity.FolderMngActivity
import com.bravenix.mail.presentation.folders.view.FolderMngFragment
import com.icegreen.greenmail.user.GreenMailUser
import mail.MailApp.Companion.click
import mail.MailApp.Companion.textView
import mail.MailApp.Companion.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** Folder management in the running program: rename, move and delete, the server following. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyOfficeApp::class)
class FolderEditTest {
    @get:Rule
    val rule = MyOfficeAppRule()
    private val app = MailApp()

    @After
    fun stop() = app.stop()

    /**
     * Lists all of Alice's mailboxes by name with the wildcard pattern, so nested ones keep the
     * server's delimiter, as in Projects.Plans.
     */
    private fun serverFolders(): List<String> {
        val host = app.greenMail.managers.imapHostManager
        return host.listMailboxes(app.greenMail.userManager.getUser(ALICE), "*").map { it.name }
    }

    @Test
    fun renameMoveAndDeleteReachTheServerAndBadNamesAreRefused() {
        // The user must exist on GreenMail before any of its mailboxes can be created.
        val user = app.greenMail.setUser(ALICE, ALICE, MailApp.PASSWORD)
        // a mailbox as a server hands it out, with its Trash (a deleted folder's letters go there)
        listOf("Trash", "Work", "Projects", "Projects.Plans", "Old").forEach { app.greenMail.managers.imapHostManager.createMailbox(user, it) }
        app.addAccount(ALICE)
        val main = app.launch()
        val account = app.component.getDBAccountRepository().getAccountByEmail(ALICE)
        // startMe only records an intent, and Robolectric builds the screen from it.
        FolderMngActivity.startMe(main, account.id)
        val activity = Robolectric.buildActivity(FolderMngActivity::class.java, shadowOf(main).nextStartedActivity)
            .setup().get()
        app.settle(2)
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<FolderMngFragment>().single()
        val list = { fragment.requireView() }
        fun select(name: String) {
            // Starts at the text view showing the name and climbs parents up to the first
            // clickable view, which is the row.
            val row = generateSequence<View>(textView(list(), name) ?: throw AssertionError("$name not in ${texts(list())}")) { it.parent as? View }
                .first { it.isClickable }
            // a long tap switches the check mode, each switch starts with nothing checked
            if (fragment.isCheckMode) row.performLongClick()
            // Check mode is now entered afresh with nothing checked, so the tap leaves only this
            // row selected.
            row.performLongClick()
            row.performClick()
            app.settle(1)
        }
        fun rename(name: String) {
            list().findViewById<View>(R.id.fr_folder_mng_rename).performClick()
            app.settle(1)
            // The newest DialogFragment is taken as the rename dialog just opened.
            val dialog = (activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog as AlertDialog)
            dialog.findViewById<EditText>(R.id.folder_name_edit_text)!!.setText(name)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            app.settle(2)
        }

        select("Work")
        // Renaming to an existing sibling's name and to an empty name are both refused with a
        // message, and the server must still have Work.
        rename("Projects")
        assertTrue(texts(activity.window.decorView).toString(), "A folder with this name already exists" in texts(activity.window.decorView))
        rename("")
        assertTrue(texts(activity.window.decorView).toString(), texts(activity.window.decorView).any { it.startsWith("The folder name is empty") })
        assertTrue(serverFolders().toString(), "Work" in serverFolders())
        rename("Reports")
        assertTrue(serverFolders().toString(), "Reports" in serverFolders() && "Work" !in serverFolders())
        // a nested folder stays under its parent, whatever the mailbox's delimiter (GreenMail's is ".")
        select("Plans")
        rename("Goals")
        // Checked in the program's own repository by its full name under Projects, where its short
        // name must be Goals.
        assertEquals("Goals", app.component.getDBFolderRepository().getFolderByName(account.id, "Projects.Goals").blockingGet()?.name)

        select("Reports")
        list().findViewById<View>(R.id.fr_folder_mng_move).performClick()
        app.settle(1)
        val move = activity.supportFragmentManager.findFragmentByTag("MoveDialog") as DialogFragment
        val folders = move.dialog!!.findViewById<ListView>(R.id.fr_dialog_move_folders)
        // Climbs to the direct child of the ListView, the view that performItemClick and
        // getPositionForView need.
        val target = generateSequence<View>(textView(folders, "Projects")!!) { it.parent as? View }.first { it.parent === folders }
        folders.performItemClick(target, folders.getPositionForView(target), 0)
        app.settle(2)
        // The program joins parent and name with "/" (FoldersInteractor); GreenMail, whose own
        // delimiter is ".", keeps that as the folder's name.
        assertTrue(serverFolders().toString(), "Projects/Reports" in serverFolders() && "Reports" !in serverFolders())

        select("Old")
        // Delete is pressed with no dialog to confirm, and after settling Old must be gone from
        // the server.
        list().findViewById<View>(R.id.fr_folder_mng_delete).performClick()
        app.settle(2)
        assertTrue(serverFolders().toString(), "Old" !in serverFolders())
    }

    @Test
    fun aFolderIsDeletedOnAServerWithoutTrash() {
        // Trash is deleted after the account is added but before launch, so the folder screen
        // works against a server without it.
        val screen = folderScreenWith("Old") { app.greenMail.managers.imapHostManager.deleteMailbox(it, "Trash") }
        folderList(screen).findViewById<View>(R.id.fr_folder_mng_delete).performClick()
        app.settle(2)
        assertTrue(serverFolders().toString(), "Old" !in serverFolders())
    }

    @Test
    fun theRenameDialogOutlivesTheScreenBeingMadeAgain() {
        val screen = folderScreenWith("Work")
        folderList(screen).findViewById<View>(R.id.fr_folder_mng_rename).performClick()
        app.settle(1)
        // as on rotation: the dialog comes back with the folder's name
        screen.recreate()
        app.settle(1)
        val dialog = screen.get().supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dialog!!
        assertEquals("Work", dialog.findViewById<EditText>(R.id.folder_name_edit_text).text.toString())
    }

    /**
     * Alice's account with [folder] on the server, then [beforeOpening] on the server, and the
     * folder screen opened from the main window with [folder] selected.
     */
    private fun folderScreenWith(folder: String, beforeOpening: (GreenMailUser) -> Unit = {}): ActivityController<FolderMngActivity> {
        // The user comes first on GreenMail, then the folder, then the program's account.
        val user = app.greenMail.setUser(ALICE, ALICE, MailApp.PASSWORD)
        app.greenMail.managers.imapHostManager.createMailbox(user, folder)
        app.addAccount(ALICE)
        beforeOpening(user)
        val main = app.launch()
        FolderMngActivity.startMe(main, app.component.getDBAccountRepository().getAccountByEmail(ALICE).id)
        val screen = Robolectric.buildActivity(FolderMngActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        app.settle(2)
        // Long tap then tap select the row; the screen is new here, so no check for check mode
        // being on already is needed.
        val row = generateSequence<View>(textView(folderList(screen), folder)!!) { it.parent as? View }.first { it.isClickable }
        row.performLongClick()
        row.performClick()
        app.settle(1)
        return screen
    }

    private fun folderList(screen: ActivityController<FolderMngActivity>) =
        screen.get().supportFragmentManager.fragments.filterIsInstance<FolderMngFragment>().single().requireView()

    companion object {
        const val ALICE = "alice@example.com"
    }
}
