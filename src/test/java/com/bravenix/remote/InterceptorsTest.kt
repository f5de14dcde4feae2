/*
 * Sends mail through SendSmtpMessageInteractor against a fresh GreenMail server and checks how the
 * interceptor set handles security types. With crypto interceptors backed by NoCryptoProvider,
 * each protected type must throw and leave both the recipient's inbox and the sender's Sent folder
 * empty, while a plain message still goes out. With the empty interceptor set, even a
 * sign-and-encrypt request is sent unchanged.
 */
package com.bravenix.remote

import com.bravenix.remote.crypto.NoCryptoProvider
import com.bravenix.remote.crypto.SSLProperty
import com.bravenix.remote.crypto.models.SecurityType
import com.bravenix.remote.interceptor.CryptoInterceptors
import com.bravenix.remote.interceptor.Interceptors
import com.bravenix.remote.models.JsoupContentMerger
import com.bravenix.remote.models.MessageProtection
import com.bravenix.remote.repositories.SmtpPropertiesRepository
import com.bravenix.remote.repositories.SmtpSendGateway
import com.bravenix.remote.repositories.SmtpSessionRepository
import com.bravenix.remote.usecases.SendSmtpMessageInteractor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test

class InterceptorsTest {
    /**
     * JUnit builds a new instance per test, so each test gets its own server, stopped after it.
     */
    private val server = MailServer()

    @After
    fun stop() = server.stop()

    /**
     * Wires the interactor to the server's attachments, credentials and Sent gateway; only the
     * interceptors differ between the tests.
     */
    private fun interactor(interceptors: Interceptors) = SendSmtpMessageInteractor(
        CommonSendToMimeMessageMapper(server.attachments, JsoupContentMerger),
        interceptors,
        SmtpPropertiesRepository(SSLProperty.EMPTY),
        server.credentials,
        SmtpSessionRepository(),
        SmtpSendGateway(),
        server.sentGateway
    )

    @Test
    fun withoutCryptoProviderSigningAndEncryptionAreRefusedAndNothingIsSent() = runBlocking {
        val interactor = interactor(CryptoInterceptors(NoCryptoProvider, NoCryptoProvider))
        for (type in listOf(SecurityType.SIGN, SecurityType.ENCRYPT, SecurityType.SIGN_AND_ENCRYPT)) {
            // Only IllegalStateException counts as a refusal; any other exception, or none at all,
            // fails the test.
            try {
                interactor.sendMessage(ALICE, TestSendMessage("Secret", listOf(BOB), textPlain = "x", securityType = type), MessageProtection.EMPTY)
                fail("security type $type sent without a crypto provider")
            } catch (expected: IllegalStateException) {
            }
        }
        assertEquals(emptyList<String>(), server.subjects(BOB, "INBOX"))
        assertEquals(emptyList<String>(), server.subjects(ALICE, "Sent"))

        // A message without protection still goes out.
        interactor.sendMessage(ALICE, TestSendMessage("Plain", listOf(BOB), textPlain = "x"), MessageProtection.EMPTY)
        assertEquals(listOf("Plain"), server.subjects(BOB, "INBOX"))
    }

    @Test
    fun emptyInterceptorsPassTheMessageThrough() = runBlocking {
        interactor(Interceptors.EMPTY).sendMessage(
            ALICE, TestSendMessage("Signed?", listOf(BOB), textPlain = "as is", securityType = SecurityType.SIGN_AND_ENCRYPT), MessageProtection.EMPTY
        )
        val received = server.lastReceived(BOB)
        // The first body part still holds the plain text as written, so the message was not
        // changed on the way.
        assertEquals("as is", (received.content as javax.mail.internet.MimeMultipart).getBodyPart(0).content)
        // The empty set hands out the no-op interceptor even for a security type that would
        // otherwise need one.
        assertSame(MessageInterceptor.EMPTY, Interceptors.EMPTY.interceptor(SecurityType.SIGN))
    }
}
