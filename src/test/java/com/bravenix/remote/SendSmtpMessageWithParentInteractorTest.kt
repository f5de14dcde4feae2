/*
 * Drives SendSmtpMessageWithParentInteractor against a MailServer. parent() stores a three-part
 * message in one of ALICE's folders and returns its reference. Each test then sends a new message
 * from ALICE that names that parent through a ParentInfo. The reply test checks that quoted parent
 * HTML reaches BOB after the typed text and that the parent stays in the inbox. The forward test
 * picks which of the parent's parts to copy, and the draft test checks that sending removes the
 * parent from Drafts.
 */
package com.bravenix.remote

import com.bravenix.remote.crypto.SSLProperty
import com.bravenix.remote.interceptor.Interceptors
import com.bravenix.remote.models.JsoupContentMerger
import com.bravenix.remote.models.MessageProtection
import com.bravenix.remote.models.MessageReference
import com.bravenix.remote.models.ParentInfo
import com.bravenix.remote.repositories.SmtpPropertiesRepository
import com.bravenix.remote.repositories.SmtpSendGateway
import com.bravenix.remote.repositories.SmtpSessionRepository
import com.bravenix.remote.usecases.SendSmtpMessageWithParentInteractor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import javax.mail.Part
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeBodyPart
import javax.mail.internet.MimeMultipart

class SendSmtpMessageWithParentInteractorTest {
    /**
     * This is declared before interactor, which reads the server's repositories while the instance
     * is built. Kotlin runs property initializers in order, so moving this line below would hand
     * interactor a server that is still null.
     */
    private val server = MailServer()

    @After
    fun stop() = server.stop()

    /**
     * One interactor per test instance, with no interceptors, sending through a real SMTP session
     * to the server.
     */
    private val interactor = SendSmtpMessageWithParentInteractor(
        ParentSendToMimeMessageMapper(server.attachments, Interceptors.EMPTY, JsoupContentMerger),
        server.credentials,
        SmtpSessionRepository(),
        Interceptors.EMPTY,
        SmtpSendGateway(),
        server.messages,
        server.attachments,
        SmtpPropertiesRepository(SSLProperty.EMPTY),
        server.sentGateway,
        server.connections
    )

    /** Bob's message in Alice's folder: an HTML body, an inline image and a PDF. */
    private fun parent(folder: String): MessageReference {
        // The part order fixes the IMAP section numbers that the forward test uses: 1 is the HTML,
        // 2 is the inline image and 3 is the PDF.
        val message = server.newMimeMessage().apply {
            setFrom(InternetAddress(BOB))
            setRecipients(javax.mail.Message.RecipientType.TO, ALICE)
            subject = "Plans"
            setContent(MimeMultipart("mixed").apply {
                addBodyPart(MimeBodyPart().apply { setContent("<p>Shall we meet on Friday?</p>", "text/html; charset=UTF-8") })
                addBodyPart(MimeBodyPart().apply {
                    setContent(byteArrayOf(1, 2, 3), "image/png")
                    fileName = "map.png"
                    disposition = Part.INLINE
                    // The id keeps its angle brackets, and the forward test expects them unchanged
                    // on the copy.
                    contentID = "<map>"
                })
                addBodyPart(MimeBodyPart().apply {
                    setContent(byteArrayOf(4, 5), "application/pdf")
                    fileName = "agenda.pdf"
                    disposition = Part.ATTACHMENT
                })
            })
        }
        // Whatever server.append returns for the stored message becomes the reference, paired with
        // the folder the message was put in.
        return MessageReference.create(folder, server.append(ALICE, folder, message))
    }

    /**
     * The section strings name which of the parent's parts to copy; an empty list copies none of
     * them.
     */
    private fun parentInfo(ref: MessageReference, sections: List<String>) = object : ParentInfo {
        override val messageReference = ref
        override val includeAttachmentsSections = sections
    }

    @Test
    fun replyQuotesTheParentAndLeavesItInPlace() = runBlocking {
        val ref = parent("INBOX")
        // The quote is built from the stored parent's HTML as htmlContentForMessage gives it back,
        // so it contains the parent's paragraph.
        val reply = TestSendMessage(
            subject = "Re: Plans",
            to = listOf(BOB),
            textPlain = "Friday works.",
            htmlContent = "<blockquote>" + server.messages.htmlContentForMessage(ALICE, ref) + "</blockquote>"
        )

        interactor.sendMessage(ALICE, parentInfo(ref, emptyList()), reply, MessageProtection.EMPTY)

        val received = server.lastReceived(BOB)
        assertEquals("Re: Plans", received.subject)
        val body = received.content as MimeMultipart
        // There is a single part: with no sections chosen, neither the map image nor the PDF goes
        // along.
        assertEquals(1, body.count)
        assertTrue(body.getBodyPart(0).isMimeType("text/html"))
        // The typed text becomes a div in front of the quote, inside a full html, head and body
        // document.
        assertEquals(
            "<html><head></head><body><div>Friday works.</div><blockquote><p>Shall we meet on Friday?</p></blockquote></body></html>",
            body.getBodyPart(0).content
        )
        // A reply leaves the parent where it was and files its own copy in Sent.
        assertEquals(listOf("Plans"), server.subjects(ALICE, "INBOX"))
        assertEquals(listOf("Re: Plans"), server.subjects(ALICE, "Sent"))
    }

    @Test
    fun forwardCarriesTheParentsAttachments() = runBlocking {
        val ref = parent("INBOX")
        val forward = TestSendMessage(subject = "Fwd: Plans", to = listOf(CAROL), textPlain = "See Bob's plans.")

        // Sections 2 and 3 are the parent's inline image and its PDF.
        interactor.sendMessage(ALICE, parentInfo(ref, listOf("2", "3")), forward, MessageProtection.EMPTY)

        val body = server.lastReceived(CAROL).content as MimeMultipart
        // The message holds the typed text plus the two copied parts.
        assertEquals(3, body.count)
        // No HTML in the new message: the typed text goes out as plain text.
        assertEquals("See Bob's plans.", body.getBodyPart(0).content)
        val image = body.getBodyPart(1) as MimeBodyPart
        assertEquals(Part.INLINE, image.disposition)
        // The copy keeps the parent's disposition, content id, file name and bytes.
        assertEquals("<map>", image.contentID)
        assertEquals("map.png", image.fileName)
        assertEquals(listOf<Byte>(1, 2, 3), image.inputStream.readBytes().toList())
        val pdf = body.getBodyPart(2)
        assertEquals(Part.ATTACHMENT, pdf.disposition)
        assertEquals("agenda.pdf", pdf.fileName)
        assertTrue(pdf.isMimeType("application/pdf"))
    }

    @Test
    fun sendingADraftRemovesItFromDrafts() = runBlocking {
        // The parent now sits in Drafts, as a saved draft would.
        val ref = parent("Drafts")
        val message = TestSendMessage(subject = "Plans", to = listOf(BOB), textPlain = "Draft text")

        interactor.sendMessage(ALICE, parentInfo(ref, emptyList()), message, MessageProtection.EMPTY)

        assertEquals(listOf("Plans"), server.subjects(BOB, "INBOX"))
        // Sending from a draft deletes the draft, while the message itself still goes to BOB.
        assertEquals(emptyList<String>(), server.subjects(ALICE, "Drafts"))
    }
}
