/*
 * Signs in against GreenMail, using CustomAccountConnectionProvider for IMAP and SmtpGateway for
 * SMTP, both with an empty TLS block list. The tests cover right credentials, a wrong password and
 * its effect on the stored account status, a port nothing listens on, and the IMAPS self-signed
 * certificate under SSL and under SSL_NO_TRUST. The file also holds connectImap, which other tests
 * use to get a connected store.
 */
package com.bravenix.mail.protocol.repo.entities.store

import com.bravenix.crypto.tls.TLSConnectionBlocked
import com.bravenix.mail.auth.model.entity.SecurityType
import com.bravenix.mail.model.AccountStatus
import com.bravenix.mail.protocol.MailTestEnv
import com.bravenix.mail.protocol.smtp.SmtpGateway
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.ServerSocket
import javax.mail.AuthenticationFailedException
import javax.mail.MessagingException
import javax.net.ssl.SSLException

/** Sign-in with IMAP and SMTP settings through the connection provider and the SMTP gateway. */
@RunWith(RobolectricTestRunner::class)
class ConnectionProviderTest {
    private val env = MailTestEnv()
    private val provider = CustomAccountConnectionProvider(
        env.accounts, env.privateDataStore, env.channels, TLSConnectionBlocked.EMPTY
    )
    private val smtp = SmtpGateway(env.privateDataStore, TLSConnectionBlocked.EMPTY)

    @After
    fun tearDown() = env.stop()

    @Test
    fun rightCredentialsOpenImapAndSmtp() {
        val account = env.account("alice@localhost")

        val store = provider.connect(account)
        assertTrue(store.isConnected)
        assertTrue(store.getFolder("INBOX").exists())
        store.close()

        // The gateway takes the password as a separate argument; "secret" matches PASSWORD.
        val transport = smtp.connect(account, "secret")
        assertTrue(transport.isConnected)
        transport.close()
    }

    @Test
    fun wrongPasswordFailsAuthenticationAndMarksTheAccount() {
        val account = env.account("bob@localhost").apply { password = "wrong" }

        try {
            // A failed login must throw AuthenticationFailedException; the AssertionError is only
            // reached if connect returns normally.
            provider.connect(account)
            throw AssertionError("connected with a wrong password")
        } catch (e: AuthenticationFailedException) {
        }
        // The provider writes AUTH_ERROR to the stored account, which is read back by address.
        assertEquals(AccountStatus.AUTH_ERROR, env.accounts.getAccountByEmail("bob@localhost").status)

        // A later successful login sets the stored status back to NORMAL.
        account.password = "secret"
        provider.connect(account).close()
        assertEquals(AccountStatus.NORMAL, env.accounts.getAccountByEmail("bob@localhost").status)
    }

    @Test
    fun closedPortIsAConnectionError() {
        val account = env.account("carol@localhost")
        // The port comes from a socket that is bound and closed straight away, so nothing listens
        // on it when connect runs.
        account.imapPort = ServerSocket(0).use { it.localPort }

        try {
            provider.connect(account)
            throw AssertionError("connected to a closed port")
        } catch (e: MessagingException) {
            // The failure is a plain MessagingException that wraps a ConnectException, not an
            // authentication error, so the two cases can be told apart.
            assertTrue(e !is AuthenticationFailedException)
            assertTrue(e.nextException is java.net.ConnectException)
        }
    }

    @Test
    fun selfSignedCertificateIsRefusedUntilTheUserAcceptsIt() {
        // IMAP is pointed at the IMAPS port with SSL, where GreenMail presents its self-signed
        // certificate.
        val account = env.account("dave@localhost").apply {
            imapPort = env.greenMail.imaps.port
            imapSecurityType = SecurityType.SSL
        }

        try {
            provider.connect(account)
            throw AssertionError("trusted a self-signed certificate")
        } catch (e: MessagingException) {
            assertTrue(e.nextException is SSLException)
        }

        // With SSL_NO_TRUST, the same account connects to the same certificate.
        account.imapSecurityType = SecurityType.SSL_NO_TRUST
        val store = provider.connect(account)
        assertTrue(store.isConnected)
        store.close()
    }
}

/** An IMAP store of the account, opened the way the app opens one for a manually set up account. */
fun connectImap(env: MailTestEnv, account: com.bravenix.mail.model.account.Account) =
    CustomAccountConnectionProvider(env.accounts, env.privateDataStore, env.channels, TLSConnectionBlocked.EMPTY)
        .connect(account)
