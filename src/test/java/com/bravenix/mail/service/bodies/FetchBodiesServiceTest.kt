/*
 * Drives the running mail program with its test mail server to check background body fetching. Two
 * multipart letters are delivered, and the program is launched until both headers are stored. The
 * test then runs the started FetchBodiesService instances and settles until every stored letter
 * has its body downloaded. Both the plain-text and the HTML parts must be saved for each letter.
 */
package com.bravenix.mail.service.bodies

import mail.MailApp
import mail.MyOfficeApp
import mail.MyOfficeAppRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The letter list of the running program has the bodies of its folder fetched in the background. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyOfficeApp::class)
class FetchBodiesServiceTest {
    @get:Rule
    val rule = MyOfficeAppRule()
    private val app = MailApp()

    @After
    fun stop() = app.stop()

    @Test
    fun shownFolderHasItsBodiesFetched() {
        app.addAccount(ANN)
        // Each letter has a plain-text part and an HTML part, so both text fields of the stored
        // content can be checked.
        for (subject in listOf("Lunch", "Dinner")) app.deliver(ANN, """
            From: Bob <bob@example.org>
            To: $ANN
            Subject: $subject
            MIME-Version: 1.0
            Content-Type: multipart/alternative; boundary="b"

            --b
            Content-Type: text/plain; charset=utf-8

            Text of $subject
            --b
            Content-Type: text/html; charset=utf-8

            <p>Text of $subject</p>
            --b--
        """)
        val account = app.component.getDBAccountRepository().getAccountByEmail(ANN)
        val letters = { app.component.getDBMessageRepository().getMessagesForAccount(account.id).blockingGet() }

        app.launch()
        // Settles up to 20 times, and only while fewer than two letters are stored.
        repeat(20) { if (letters().size < 2) app.settle(1) }
        val started = app.runServices(FetchBodiesService::class.java)
        // None of the service starts carries a UID extra, so the fetch is started for the folder
        // and not for a single letter.
        assertEquals(listOf(false), started.map { it.hasExtra(UID_EXTRA) }.distinct())
        // As above, settles up to 20 more times, only while some letter still lacks its body.
        repeat(20) { if (!letters().all { it.isBodyDownloaded }) app.settle(1) }

        assertTrue(letters().all { it.isBodyDownloaded })
        // Sorted and trimmed, so neither the order of letters nor the whitespace around a part
        // affects the check.
        assertEquals(listOf("Text of Dinner", "Text of Lunch"), letters().map { it.messageContent.plainText.trim() }.sorted())
        assertEquals(listOf("<p>Text of Dinner</p>", "<p>Text of Lunch</p>"), letters().map { it.messageContent.textHtml.trim() }.sorted())
    }

    private companion object {
        const val ANN = "ann@example.org"
    }
}
