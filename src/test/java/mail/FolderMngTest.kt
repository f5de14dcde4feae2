/*
 * Checks that a folder typed into the create dialog of FolderMngActivity ends up on a GreenMail
 * server that each test starts and stops. The account is added straight into the program through
 * helpers, and the screen is built from an explicit intent carrying the account's id. Every step
 * is followed by settle, which sleeps and drains the main looper in turns so that work on other
 * threads can finish and post back.
 */
package mail

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.bravenix.mail.R
import com.bravenix.mail.activity.FolderMngActivity
import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.ServerSetup
import com.icegreen.greenmail.util.ServerSetupTest
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Folder management in the running program: a folder made in the create dialog appears on GreenMail. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyOfficeApp::class)
class FolderMngTest {
    @get:Rule
    val app = MyOfficeAppRule()
    private lateinit var greenMail: GreenMail

    @Before
    fun start() {
        // The SMTP and IMAP setups are given dynamic ports, so the server is not tied to fixed
        // ones.
        greenMail = GreenMail(ServerSetup.dynamicPort(ServerSetupTest.SMTP_IMAP)).apply { start() }
    }

    @After
    fun stop() = greenMail.stop()

    @Test
    fun createdFolderAppearsOnServer() {
        val accountId = addAccount("ann@example.com", "secret")
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), FolderMngActivity::class.java)
            .putExtra("accountId", accountId)
        val activity = Robolectric.buildActivity(FolderMngActivity::class.java, intent).setup().get()
        settle()
        shadowOf(activity).clickMenuItem(R.id.create_folder)
        settle()
        // The create dialog is the latest dialog shown.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.folder_name_edit_text)!!.setText("Projects")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        val user = greenMail.managers.userManager.getUser("ann@example.com")
        // The folder must exist on the server for Ann's user, not only in the program.
        assertNotNull(greenMail.managers.imapHostManager.getFolder(user, "Projects"))
    }

    /**
     * Twelve rounds of a 250 ms sleep followed by draining the main looper, about three seconds in
     * all.
     */
    private fun settle() = repeat(12) { Thread.sleep(250); ShadowLooper.idleMainLooper() }

    private fun addAccount(email: String, password: String): Long {
        greenMail.setUser(email, email, password)
        // Returns the id that the program gave the added account.
        return addProgramAccount(greenMailAccount(greenMail, email, password)).id
    }
}
