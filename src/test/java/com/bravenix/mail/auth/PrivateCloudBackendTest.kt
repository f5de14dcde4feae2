/*
 * Exercises private-cloud accounts against MailConfigServer, whose answers come from the settings
 * Properties, with GreenMail from MailTestEnv behind it. Per-domain server, push and LDAP values
 * use keys such as cloud.test.imap.host, and the password the server expects for an address is its
 * address.password property. The real autoconfig gateway, push backend interactor and sign-in
 * interactor are wired by hand from the environment's repositories, and the sign-in's sync gateway
 * only records whether the immediate IDLE job was asked for. cloudAccount puts the same password
 * in the app and in the server's settings, so a test makes a refusal by overriding the server's
 * copy.
 */
package com.bravenix.mail.auth

import android.accounts.AccountManager
import com.bravenix.mail.R
import com.bravenix.mail.analytics.AnalyticsGateway
import com.bravenix.mail.auth.domain.interactor.auth.PSNAuthErrorHandler
import com.bravenix.mail.auth.domain.interactor.auth.PSNAuthInteractor
import com.bravenix.mail.auth.domain.interactor.auth.MailPSNBackendManagerInteractor
import com.bravenix.mail.auth.domain.interactor.autoconfig.PSNAutoconfigInteractor
import com.bravenix.mail.auth.model.gateway.autoconfig.AutoConfigGateway
import com.bravenix.mail.auth.model.gateway.pbm.RetrofitPSNBackendManagerGateway
import com.bravenix.mail.auth.model.gateway.pbm.RetrofitPSNBackendManagerServiceProvider
import com.bravenix.mail.auth.model.repo.security.SecurityTypeRepository
import com.bravenix.mail.gateways.network.NetworkStateGateway
import com.bravenix.mail.model.AccountType
import com.bravenix.mail.model.account.Account
import com.bravenix.mail.protocol.MailTestEnv
import com.bravenix.mail.protocol.PASSWORD
import com.bravenix.mail.repositories.accounts.SystemAccountsRepository_Factory
import com.bravenix.mail.repositories.folder.DBFolderRepository
import com.bravenix.mail.repositories.idle.IImapMessagesSyncGateway
import com.bravenix.mail.repositories.receiver.DefaultAuthParamsReceiverRepository
import com.bravenix.mail.repositories.receiver.IntentReceiverRepository
import com.bravenix.mail.utils.ResourceInteractor
import com.bravenix.newmail.utils.OkHttpClientProvider
import com.bravenix.stubs.server.MailConfigServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy
import java.util.Properties

/**
 * Private-cloud accounts against the autoconfig and push backend stand-in: autoconfig refresh of
 * the stored settings, the push subscription, and signing in with an address.
 */
@RunWith(RobolectricTestRunner::class)
class PrivateCloudBackendTest {
    private val env = MailTestEnv()
    private val settings = Properties()
    private val server = MailConfigServer(settings)
    private val gateway = AutoConfigGateway(OkHttpClientProvider.EMPTY)
    /**
     * A dynamic proxy implements AnalyticsGateway; its handler answers every call with null, so
     * analytics calls have no effect.
     */
    private val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsGateway::class.java)) { _, _, _ -> null } as AnalyticsGateway
    /**
     * The push backend interactor is used directly by the push test and is also handed to the
     * sign-in interactor, so sign-in subscriptions reach the same server.
     */
    private val pbm = MailPSNBackendManagerInteractor(
        RetrofitPSNBackendManagerGateway(RetrofitPSNBackendManagerServiceProvider(OkHttpClientProvider.EMPTY)),
        env.accounts, ResourceInteractor(env.context), env.privateDataStore, analytics
    )

    /**
     * Set by the sync gateway below when the sign-in asks for the immediate IDLE job.
     */
    private var idleStarted = false
    private val folders = DBFolderRepository(env.database.folderDao, ResourceInteractor(env.context))
    private val signIn = PSNAuthInteractor(
        gateway, SecurityTypeRepository(), NetworkStateGateway(env.context).apply { init() },
        PSNAuthErrorHandler(ResourceInteractor(env.context)), env.channels,
        DefaultAuthParamsReceiverRepository(IntentReceiverRepository(env.context)), env.privateDataStore, env.accounts,
        object : IImapMessagesSyncGateway {
            override fun startIdleJobImmediately() { idleStarted = true }
            // Requests for periodic sync are ignored.
            override fun startPeriodicJob() {}
        },
        folders, SystemAccountsRepository_Factory.newSystemAccountsRepository(env.context, AccountManager.get(env.context)), pbm
    )

    @After
    fun tearDown() {
        server.stop()
        env.stop()
    }

    private fun cloudAccount(email: String, configure: Account.() -> Unit): Account {
        // The environment creates the account, which is marked PRIVATE_CLOUD and then adjusted by
        // configure before update stores it.
        val account = env.account(email).apply { accountType = AccountType.PRIVATE_CLOUD; configure() }
        env.accounts.update(account)
        // blockingAwait waits for the store, so the account's password is in place before the test
        // goes on.
        env.privateDataStore.storeAccount(email, PASSWORD, "").blockingAwait()
        // The server accepts this address with the same password unless a test overrides the
        // property afterwards.
        settings.setProperty("$email.password", PASSWORD)
        return account
    }

    @Test
    fun autoconfigRefreshStoresServerPushAndLdapSettings() {
        // Settings for the cloud.test domain: the IMAP host is GreenMail's but the port is its
        // IMAPS one with SSL_NO_TRUST, SMTP is plain, and push URL and LDAP values are included.
        settings.putAll(mapOf(
            "cloud.test.imap.host" to env.greenMail.imap.bindTo, "cloud.test.imap.port" to "${env.greenMail.imaps.port}",
            "cloud.test.imap.ssl" to "SSL_NO_TRUST", "cloud.test.smtp.host" to env.greenMail.smtp.bindTo,
            "cloud.test.smtp.port" to "${env.greenMail.smtp.port}", "cloud.test.pbm.url" to "${server.url()}pbm/",
            "cloud.test.ldap.uri" to "ldap://127.0.0.1:1389", "cloud.test.ldap.basedn" to "dc=cloud,dc=test"
        ))
        // Both accounts use the server itself as their autoconfig host and start with old.host, so
        // a refresh that was not applied keeps that value.
        cloudAccount("ann@cloud.test") { autoconfigHost = server.url(); imapHost = "old.host" }
        // A wrong stored password is refused by the server and leaves the account as it was.
        cloudAccount("bob@cloud.test") { autoconfigHost = server.url(); imapHost = "old.host" }
        // The app still holds PASSWORD for bob while the server now expects "other".
        settings.setProperty("bob@cloud.test.password", "other")

        // Refreshes each stored account from its autoconfig host, blocking until done; bob being
        // refused does not stop ann's update.
        PSNAutoconfigInteractor(env.accounts, env.privateDataStore, gateway, SecurityTypeRepository())
            .updateAutoconfigForAllAccounts().blockingAwait()

        val ann = env.accounts.getAccountByEmail("ann@cloud.test")
        // ann now holds the IMAPS port, the security type by its name, the push URL with its
        // trailing slash and the LDAP base DN.
        assertEquals(env.greenMail.imaps.port, ann.imapPort)
        assertEquals("SSL_NO_TRUST", ann.imapSecurityType.name)
        assertEquals("${server.url()}pbm/", ann.pbmUrl)
        assertEquals("dc=cloud,dc=test", ann.ldapInfo.ldapBaseDn)
        assertEquals("old.host", env.accounts.getAccountByEmail("bob@cloud.test").imapHost)
    }

    @Test
    fun autoconfigHostsAreDerivedFromTheLoginDomain() {
        assertEquals(listOf("https://autoconfig.cloud.test:444", "https://autoconfig-cloud.test:444"),
            gateway.getAutoConfigHostByLogin("ann@cloud.test").toList().blockingGet())
        // A login without "@" yields no hosts; the stream ends with exactly one
        // IllegalArgumentException.
        assertTrue(gateway.getAutoConfigHostByLogin("ann").test().errors().single() is IllegalArgumentException)
        // An unknown domain is answered, but not as an existing mail account.
        val answer = gateway.getAutoConfigParameters(server.url(), "ann@nowhere.test", PASSWORD).blockingFirst()
        assertFalse(answer.success)
    }

    @Test
    fun accountsAreSubscribedOnThePushBackendAndRemoved() {
        // Both accounts point their push URL at the server's pbm path, here without a trailing
        // slash.
        cloudAccount("ann@cloud.test") { pbmUrl = "${server.url()}pbm" }
        cloudAccount("bob@cloud.test") { pbmUrl = "${server.url()}pbm" }
        // bob's subscription is refused because the server expects a different password.
        settings.setProperty("bob@cloud.test.password", "other")

        // Subscribes each stored account, blocking; a refused account is marked with a push
        // problem rather than failing the whole call.
        pbm.subscribeAllAccounts().blockingAwait()

        assertEquals(setOf("ann@cloud.test"), server.subscribed())
        val ann = env.accounts.getAccountByEmail("ann@cloud.test")
        assertFalse(ann.isHasPbmProblem)
        // A successful subscription stores a token expiry later than now.
        assertTrue(ann.pbmTokenExpirationTime > System.currentTimeMillis())
        assertTrue(env.accounts.getAccountByEmail("bob@cloud.test").isHasPbmProblem)

        // Removing ann's token unsubscribes her, which leaves the server's set empty.
        pbm.removeToken(ann).blockingAwait()
        assertTrue(server.subscribed().isEmpty())
    }

    @Test
    fun signInMakesTheAccountFromAutoconfigAndSubscribesIt() {
        // This time IMAP uses the plain port and no ldap.basedn is given; carol's server password
        // is set here because no cloudAccount call makes her.
        settings.putAll(mapOf(
            "cloud.test.imap.host" to env.greenMail.imap.bindTo, "cloud.test.imap.port" to "${env.greenMail.imap.port}",
            "cloud.test.smtp.host" to env.greenMail.smtp.bindTo, "cloud.test.smtp.port" to "${env.greenMail.smtp.port}",
            "cloud.test.pbm.url" to "${server.url()}pbm/", "cloud.test.ldap.uri" to "ldap://127.0.0.1:1389",
            "carol@cloud.test.password" to PASSWORD
        ))
        // GreenMail needs carol too, so the sign-in's own IMAP login succeeds and her folders can
        // be made.
        env.greenMail.setUser("carol@cloud.test", "carol@cloud.test", PASSWORD)

        // Passing server.url() as the host skips deriving autoconfig hosts from the address.
        assertTrue(signIn.authorise("carol@cloud.test", PASSWORD, server.url()).blockingGet().isSuccess)

        val carol = env.accounts.getAccountByEmail("carol@cloud.test")
        assertEquals(AccountType.PRIVATE_CLOUD, carol.accountType)
        assertEquals(env.greenMail.imap.port, carol.imapPort)
        assertEquals("ldap://127.0.0.1:1389", carol.ldapInfo.ldapUri)
        assertFalse(carol.isHasPbmProblem)
        assertEquals(setOf("carol@cloud.test"), server.subscribed())
        assertTrue(folders.getFoldersByAccountId(carol.id).isNotEmpty())
        // The sign-in asked for the immediate IDLE job through the recording gateway.
        assertTrue(idleStarted)

        // The same address again is a duplicate; an address whose domain has no configuration
        // gets the generic error.
        val again = signIn.authorise("carol@cloud.test", PASSWORD, server.url()).blockingGet()
        assertEquals(4, again.errorType)
        assertEquals(env.context.getString(R.string.dublicate_account), again.errorMessage)
        val unknown = signIn.authorise("dan@nowhere.test", PASSWORD, server.url()).blockingGet()
        assertFalse(unknown.isSuccess)
        assertEquals(env.context.getString(R.string.error), unknown.errorMessage)
        // Without a host the autoconfig hosts come from the address, which needs an "@".
        val malformed = signIn.authorise("dan", PASSWORD, null).blockingGet()
        // "dan" has no "@", so no host can be derived and the message is server_unavailable rather
        // than the generic error.
        assertEquals(env.context.getString(R.string.server_unavailable), malformed.errorMessage)
    }
}
