/*
 * Saves drafts over IMAP with SendImapMessageDraftInteractor wired to GreenMail-backed
 * repositories. A first save creates a draft in Drafts and returns its uid. A second save names
 * that draft as its parent and must leave one draft, holding the new text, in place of the old
 * one.
 */
package com.bravenix.remote

import com.bravenix.remote.crypto.SSLProperty
import com.bravenix.remote.interceptor.Interceptors
import com.bravenix.remote.models.JsoupContentMerger
import com.bravenix.remote.models.MessageReference
import com.bravenix.remote.models.ParentInfo
import com.bravenix.remote.repositories.SmtpPropertiesRepository
import com.bravenix.remote.repositories.SmtpSessionRepository
import com.bravenix.remote.usecases.SendImapMessageDraftInteractor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import javax.mail.Flags
import javax.mail.internet.MimeMultipart

class SendImapMessageDraftInteractorTest {
    private val server = MailServer()

    @After
    fun stop() = server.stop()

    @Test
    fun draftIsSavedInDraftsAndReplacesTheDraftItWasEditedFrom() = runBlocking {
        val interactor = SendImapMessageDraftInteractor(
            ParentSendToMimeMessageMapper(server.attachments, Interceptors.EMPTY, JsoupContentMerger),
            server.credentials,
            SmtpSessionRepository(),
            server.messages,
            server.attachments,
            SmtpPropertiesRepository(SSLProperty.EMPTY),
            server.connections
        )

        // No parent is given, so this creates a new draft; the returned value is its uid in
        // Drafts.
        val first = interactor.sendDraftMessage(
            ALICE, message = TestSendMessage("Trip", listOf(BOB), textPlain = "Day one", htmlContent = "<p>Day one</p>")
        )

        server.folder(ALICE, "Drafts") { drafts ->
            val draft = drafts.getMessageByUID(first)
            assertEquals("Trip", draft.subject)
            assertTrue(draft.isSet(Flags.Flag.DRAFT))
            assertTrue(draft.isSet(Flags.Flag.SEEN))
            // Plain text and HTML are kept as separate parts.
            val body = draft.content as MimeMultipart
            // Part 0 is the plain text and part 1 the HTML, in that order.
            assertEquals("Day one", body.getBodyPart(0).content)
            assertEquals("<p>Day one</p>", body.getBodyPart(1).content)
        }

        // Points at the first draft by folder and uid, with no attachment sections to carry over.
        val edited = object : ParentInfo {
            override val messageReference = MessageReference.create("Drafts", first)
            override val includeAttachmentsSections = emptyList<String>()
        }
        val second = interactor.sendDraftMessage(ALICE, edited, TestSendMessage("Trip", listOf(BOB), textPlain = "Day one and two"))

        // Only one message remains, so the old draft was removed rather than kept beside the new
        // one.
        assertEquals(listOf("Trip"), server.subjects(ALICE, "Drafts"))
        server.folder(ALICE, "Drafts") { drafts ->
            assertEquals("Day one and two", (drafts.getMessageByUID(second).content as MimeMultipart).getBodyPart(0).content)
        }
    }
}
