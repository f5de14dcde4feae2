/*
 * Checks that a message composed in the UI survives being carried in an Intent to the sending
 * side. MessageIntentTransformerImpl writes the message into an intent, delivered copies that
 * intent through a Parcel, and the transformer reads it back. The first test then sends the result
 * over SMTP to the MailServer test server and inspects what Bob receives. The second test checks
 * that reply and draft intents keep, or default, their parent reference. The server is stopped
 * after each test.
 */
package com.bravenix.mail.compose

import android.content.Intent
import android.os.Parcel
import com.bravenix.crypto.model.ProtectedCertificateEntry
import com.bravenix.mail.compose.model.Message
import com.bravenix.mail.compose.model.MessageIntentTransformerImpl
import com.bravenix.mail.compose.model.interactor.MailRxSendMessageInteractor
import com.bravenix.remote.ALICE
import com.bravenix.remote.BOB
import com.bravenix.remote.CAROL
import com.bravenix.remote.CommonSendToMimeMessageMapper
import com.bravenix.remote.MailServer
import com.bravenix.remote.TestAttachment
import com.bravenix.remote.TestSendMessage
import com.bravenix.remote.crypto.SSLProperty
import com.bravenix.remote.interceptor.Interceptors
import com.bravenix.remote.models.JsoupContentMerger
import com.bravenix.remote.models.MessageReference
import com.bravenix.remote.models.ParentInfo
import com.bravenix.remote.repositories.SmtpPropertiesRepository
import com.bravenix.remote.repositories.SmtpSendGateway
import com.bravenix.remote.repositories.SmtpSessionRepository
import com.bravenix.remote.usecases.SendSmtpMessageInteractor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import javax.mail.Message.RecipientType
import javax.mail.internet.MimeMultipart

@RunWith(RobolectricTestRunner::class)
class MessageIntentTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private val server = MailServer()
    private val transformer = MessageIntentTransformerImpl(RuntimeEnvironment.getApplication())

    @After
    fun stop() = server.stop()

    // The intent crosses into the service as a parcel.
    private fun delivered(intent: Intent): Intent {
        // The Intent is written to a Parcel and rebuilt from it. This proves the extras survive
        // serialization instead of passing as object references in the same Intent.
        val parcel = Parcel.obtain()
        intent.writeToParcel(parcel, 0)
        // Rewinds the parcel to the start; without this, createFromParcel would read from the end
        // of the written data.
        parcel.setDataPosition(0)
        // The parcel is recycled only after the new Intent has been read from it.
        return Intent.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun composedMessageArrivesAsComposed() {
        // The attachment is passed as a file URI string, so the sending side reads its content
        // from disk.
        val menu = tmp.newFile("menu.txt").apply { writeText("soup of the day") }
        val composed = TestSendMessage(
            subject = "Lunch",
            to = listOf(BOB),
            cc = listOf(CAROL),
            textPlain = "Noon at the usual place?",
            attachments = listOf(TestAttachment("menu.txt", menu.toURI().toString()))
        )
        // No certificate entry is given here (null); reading the intent back yields
        // ProtectedCertificateEntry.EMPTY, as checked below.
        val intent = delivered(transformer.transferMessageToIntent(Intent(), Message.TransferMessage(ALICE, composed, null)))

        // As MessageService sends a plain message.
        val message = transformer.transferMessageFromIntent(intent).blockingGet()
        assertEquals(ALICE, message.accountEmail)
        assertEquals(ProtectedCertificateEntry.EMPTY, message.protectedCertificateEntry)
        // Wired to the test server's attachments, credentials and sent gateway, with empty
        // interceptors and empty SSL properties, so the message goes to MailServer.
        val smtp = SendSmtpMessageInteractor(
            CommonSendToMimeMessageMapper(server.attachments, JsoupContentMerger),
            Interceptors.EMPTY,
            SmtpPropertiesRepository(SSLProperty.EMPTY),
            server.credentials,
            SmtpSessionRepository(),
            SmtpSendGateway(),
            server.sentGateway
        )
        MailRxSendMessageInteractor(smtp)
            .sendMessage(message.accountEmail, message.data, message.protectedCertificateEntry)
            .blockingAwait()

        // Bob is the To recipient; the checks below also confirm Carol arrived as the single CC
        // address.
        val received = server.lastReceived(BOB)
        assertEquals("Lunch", received.subject)
        assertEquals(ALICE, received.from.single().toString())
        assertEquals(CAROL, received.getRecipients(RecipientType.CC).single().toString())
        // Part 0 holds the plain text and part 1 the file. trim makes the check ignore whitespace
        // around the text part.
        val body = received.content as MimeMultipart
        assertEquals("Noon at the usual place?", (body.getBodyPart(0).content as String).trim())
        assertEquals("menu.txt", body.getBodyPart(1).fileName)
        assertEquals("soup of the day", body.getBodyPart(1).inputStream.reader().readText())
    }

    @Test
    fun replyAndDraftKeepTheirParent() {
        // Parent reference: message 42 in INBOX, with attachment sections 2 and 3 to include.
        val parent = object : ParentInfo {
            override val messageReference = MessageReference("INBOX", 42)
            override val includeAttachmentsSections = listOf("2", "3")
        }
        val reply = TestSendMessage(subject = "Re: Lunch", to = listOf(BOB))

        val withParent = delivered(transformer.transferMessageWithParentToIntent(
            Intent(), Message.TransferMessageWithParent(ALICE, reply, parent, null)))
        val forward = transformer.transferMessageWithParentFromIntent(withParent).blockingGet()
        assertEquals("Re: Lunch", forward.data.subject)
        assertEquals(MessageReference("INBOX", 42), forward.parentInfo.messageReference)
        assertEquals(listOf("2", "3"), forward.parentInfo.includeAttachmentsSections)

        // A draft is built without a parent; reading it back yields MessageReference("", 0) rather
        // than null.
        val draft = delivered(transformer.transferMessageForDraftToIntent(
            Intent(), Message.TransferMessageForDraft(ALICE, reply, protectedCertificateEntry = null)))
        val saved = transformer.transferMessageForDraftFromIntent(draft).blockingGet()
        assertEquals(listOf(BOB), saved.data.to)
        assertEquals(MessageReference("", 0), saved.parentInfo.messageReference)
    }
}
