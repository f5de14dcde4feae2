/*
 * Opens inline attachments through AttachmentProvider's content URI, inside a full app started
 * with MyOfficeAppRule and a MailApp test program. start delivers one letter and adds the account.
 * The lazy letter property then runs MainActivity until the letter is stored and yields its id.
 * cached saves an attachment row for that letter and, when given text, writes the file under the
 * cache directory in a folder named by the attachment id. The tests then open attachments by
 * content id and check what comes back.
 */
package com.bravenix.mail.provider

import android.content.Context
import android.net.Uri
import mail.MyOfficeApp
import mail.MyOfficeAppRule
import com.bravenix.mail.activity.MainActivity
import com.bravenix.mail.model.account.Account
import mail.MailApp
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = MyOfficeApp::class)
class AttachmentProviderTest {
    @get:Rule
    val app = MyOfficeAppRule()

    private val context: Context = RuntimeEnvironment.getApplication()
    private val program = MailApp()
    private lateinit var account: Account
    private val attachments by lazy { program.component.getDBAttachmentRepository() }
    /**
     * Being lazy, this starts MainActivity only after start has added the account, and only when a
     * test first needs the letter. The activity is torn down once the message appears.
     */
    private val letter by lazy {
        val messages = program.component.getDBMessageRepository()
        val opened = Robolectric.buildActivity(MainActivity::class.java).setup()
        program.await { messages.getMessagesForAccount(account.id).blockingGet().isNotEmpty() }
        opened.pause().stop().destroy()
        messages.getMessagesForAccount(account.id).blockingGet().single().id
    }

    @Before
    fun start() {
        program.deliver(EMAIL, MailApp.letter("bob@example.org", EMAIL, "logo"))
        account = program.addAccount(EMAIL)
    }

    @After
    fun stop() = program.stop()

    /** Stores an inline attachment of the letter and puts its file where the cache keeps it. */
    private fun cached(contentId: String, name: String, text: String?) {
        // Saves the row with a size of 5 and empty trailing strings; the attachment id for the
        // cache path is then looked up by content id.
        attachments.saveAttachment(letter, name, contentId, "inline", "image/png", 5, 0, "", "").blockingAwait()
        val id = attachments.attachment(contentId).blockingGet().id
        // The file goes to cacheDir/<id>/<name>. When text is null, nothing is written, which
        // leaves a row without a file.
        text?.let { File(context.cacheDir, "$id").apply { mkdirs() }.resolve(name).writeText(it) }
    }

    private fun open(contentId: String) =
        context.contentResolver.openFileDescriptor(Uri.withAppendedPath(AttachmentProvider.CONTENT_URI, contentId), "r")

    @Test
    fun cachedAttachmentOpensByItsContentIdInAngleBrackets() {
        cached("logo@host", "logo.png", "image")

        // The content id is given in angle brackets and still finds logo@host.
        val file = open("<logo@host>")!!
        assertEquals("image", android.os.ParcelFileDescriptor.AutoCloseInputStream(file).reader().readText())
    }

    @Test
    fun unknownContentIdMissingFileAndNameLeavingTheCacheFolderOpenNothing() {
        cached("gone@host", "gone.png", null)
        // This name contains ../, so it resolves outside the attachment's own folder.
        cached("evil@host", "../secret.png", "image")

        // None of the three cases opens a file; each returns null.
        assertNull(open("nobody@host"))
        assertNull(open("gone@host"))
        assertNull(open("evil@host"))
    }

    private companion object {
        const val EMAIL = "alice@example.org"
    }
}
