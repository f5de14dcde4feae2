/*
 * Runs SendSmtpMessageInteractor end to end against a MailServer that each test gets fresh.
 * interactor() wires a real MIME mapper, SMTP properties, session and send gateway to the server's
 * credentials and Sent-folder gateway. Each test sends from ALICE, then reads back what the
 * server's mailboxes hold. The cases cover a multipart HTML message with an inline image and a
 * file, the HTML overload, a send over the SMTPS port, and a refused login that must leave BOB's
 * inbox and ALICE's Sent folder empty.
 */
package com.bravenix.remote

import com.bravenix.remote.interceptor.Interceptors
import com.bravenix.remote.models.JsoupContentMerger
import com.bravenix.remote.models.MessageProtection
import com.bravenix.remote.models.smtp.Security
import com.bravenix.remote.repositories.SmtpPropertiesRepository
import com.bravenix.remote.repositories.SmtpSendGateway
import com.bravenix.remote.repositories.SmtpSessionRepository
import com.bravenix.remote.crypto.SSLProperty
import com.bravenix.remote.usecases.SendMessageInteractor
import com.bravenix.remote.usecases.SendSmtpMessageInteractor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import javax.mail.AuthenticationFailedException
import javax.mail.Message.RecipientType
import javax.mail.internet.MimeMultipart

class SendSmtpMessageInteractorTest {
    /**
     * JUnit 4 reads rules from public fields or getters; the get: target puts the annotation on
     * the getter Kotlin generates, and the folder's files are deleted after each test.
     */
    @get:Rule
    val tmp = TemporaryFolder()
    /**
     * JUnit makes a new instance for each test, so every test gets its own server, which stop()
     * shuts down afterwards.
     */
    private val server = MailServer()

    @After
    fun stop() = server.stop()

    /**
     * The interactor is built on each call, so server.credentials and server.sentGateway are read
     * only after a test has changed the server's fields.
     */
    private fun interactor(interceptors: Interceptors = Interceptors.EMPTY) = SendSmtpMessageInteractor(
        CommonSendToMimeMessageMapper(server.attachments, JsoupContentMerger),
        interceptors,
        SmtpPropertiesRepository(SSLProperty.EMPTY),
        server.credentials,
        SmtpSessionRepository(),
        SmtpSendGateway(),
        server.sentGateway
    )

    private fun message(): TestSendMessage {
        // These bytes are written to the file here and must come back unchanged from the received
        // image part.
        val image = tmp.newFile("logo.png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 1, 2, 3)) }
        val file = tmp.newFile("report.txt").apply { writeText("quarterly numbers") }
        // Each recipient list holds one address, and the message has both typed text and HTML. The
        // first attachment is given "inline" and "logo", the id that the HTML's cid:logo refers
        // to. The second attachment is given no disposition.
        return TestSendMessage(
            subject = "Quarterly report",
            to = listOf(BOB),
            cc = listOf(CAROL),
            bcc = listOf(DAVE),
            textPlain = "Hi Bob,\nsee below",
            htmlContent = "<html><body><p>Numbers</p><img src=\"cid:logo\"></body></html>",
            attachments = listOf(
                TestAttachment("logo.png", image.toURI().toString(), "inline", "logo"),
                TestAttachment("report.txt", file.toURI().toString())
            )
        )
    }

    @Test
    fun sendsHtmlWithAttachmentsToEveryRecipientAndKeepsACopyInSent() = runBlocking {
        interactor().sendMessage(ALICE, message(), MessageProtection.EMPTY)

        // The BCC recipient is checked here too, because its address must not show in the
        // delivered headers.
        for (user in listOf(BOB, CAROL, DAVE)) {
            assertEquals(listOf("Quarterly report"), server.subjects(user, "INBOX"))
        }
        val received = server.lastReceived(BOB)
        assertEquals(ALICE, received.from.single().toString())
        assertEquals(BOB, received.getRecipients(RecipientType.TO).single().toString())
        assertEquals(CAROL, received.getRecipients(RecipientType.CC).single().toString())
        // The BCC address is left out of the delivered headers, yet DAVE still got the message in
        // the loop above.
        assertEquals(null, received.getRecipients(RecipientType.BCC))
        val body = received.content as MimeMultipart
        assertTrue(received.contentType.startsWith("multipart/mixed"))
        // There are three parts, not four: the typed plain text is folded into the HTML part
        // rather than sent as its own part.
        assertEquals(3, body.count)
        val html = body.getBodyPart(0)
        assertTrue(html.isMimeType("text/html"))
        // The typed text goes into a div in front of the HTML body, its line break as <br/>.
        assertTrue(html.content as String, (html.content as String).contains("<body><div>Hi Bob,<br>see below</div><p>Numbers</p><img src=\"cid:logo\">"))
        val image = body.getBodyPart(1)
        assertEquals("logo.png", image.fileName)
        assertTrue(image.isMimeType("image/png"))
        // readBytes gives a ByteArray. Mapping each byte to Int lets it equal the List<Int>
        // literal, since a List<Byte> never equals a List<Int>.
        assertEquals(listOf(-119, 80, 78, 71, 1, 2, 3), image.inputStream.readBytes().map { it.toInt() })
        val file = body.getBodyPart(2)
        // The attachment that was given no disposition goes out marked "attachment".
        assertEquals("attachment", file.disposition)
        assertEquals("report.txt", file.fileName)
        assertEquals("quarterly numbers", file.inputStream.reader().readText())

        // The sender's copy is stored in ALICE's Sent folder through server.sentGateway.
        assertEquals(listOf("Quarterly report"), server.subjects(ALICE, "Sent"))
    }

    @Test
    fun theHtmlOverloadSendsItsHtml() = runBlocking {
        // The wrapped message has only plain text. The HTML comes from the second argument, and
        // that HTML must appear in the first part.
        val content = SendMessageInteractor.SendMessageWithHtmlContent(TestSendMessage("Html", listOf(BOB), textPlain = "x"), "<p>Numbers</p>")
        interactor().sendMessage(ALICE, content, MessageProtection.EMPTY)
        val body = (server.lastReceived(BOB).content as MimeMultipart).getBodyPart(0)
        assertTrue(body.isMimeType("text/html") && (body.content as String).contains("<p>Numbers</p>"))
    }

    @Test
    fun sendsOverSslWhenTheAccountAsksForIt() = runBlocking {
        // The account's security and port are switched to GreenMail's SMTPS listener before
        // interactor() is built, so the send succeeds only over a TLS connection.
        server.security = Security.SSL_NO_TRUST
        server.smtpPort = server.greenMail.smtps.port
        interactor().sendMessage(ALICE, TestSendMessage("Over TLS", listOf(BOB), textPlain = "x"), MessageProtection.EMPTY)
        assertEquals(listOf("Over TLS"), server.subjects(BOB, "INBOX"))
    }

    @Test
    fun wrongPasswordFailsAuthenticationAndSendsNothing() = runBlocking {
        server.smtpPassword = "wrong"
        try {
            interactor().sendMessage(ALICE, message(), MessageProtection.EMPTY)
            // This line is reached only if sendMessage returns. The empty catch takes the expected
            // failure, and any other exception fails the test.
            fail("sent with a wrong password")
        } catch (expected: AuthenticationFailedException) {
        }
        // After the failed login, nothing reached BOB's inbox and no Sent copy was stored.
        assertEquals(emptyList<String>(), server.subjects(BOB, "INBOX"))
        assertEquals(emptyList<String>(), server.subjects(ALICE, "Sent"))
    }
}
