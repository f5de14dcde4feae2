/*
 * Builds one test environment per instance. It starts a GreenMail server on dynamic ports and
 * builds the app's database, account repository, notification channels and private data store from
 * the app's Dagger module providers. account registers a GreenMail user and saves a matching
 * account set up for plain IMAP and SMTP. stop shuts down both the server and the database, and
 * tests call it after each run.
 */
package com.bravenix.mail.protocol

import android.accounts.AccountManager
import com.bravenix.mail.auth.model.entity.SecurityType
import com.bravenix.mail.data.db.MailDatabase
import com.bravenix.mail.database.crypt.store.IPrivateDataStore
import com.bravenix.mail.di.CryptographerModule
import com.bravenix.mail.di.CryptographerModule_ProvideDataCryptographerFactory
import com.bravenix.mail.di.CryptographerModule_ProvidePrivateDataStoreFactory
import com.bravenix.mail.di.MailDatabaseModule
import com.bravenix.mail.di.MailDatabaseModule_ProvideMailDatabaseFactory
import com.bravenix.mail.model.account.Account
import com.bravenix.mail.repositories.accounts.SystemAccountsRepository_Factory
import com.bravenix.mail.repositories.accounts.db.DBAccountRepository
import com.bravenix.newmail.repositories.notification.channels.NotificationChannelsManagerV26Impl
import com.bravenix.stubs.keystore.AndroidKeyStoreStandIn
import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.ServerSetup
import com.icegreen.greenmail.util.ServerSetupTest
import org.robolectric.RuntimeEnvironment

/**
 * The one password given to every GreenMail user and every saved account.
 */
const val PASSWORD = "secret"

/**
 * GreenMail (SMTP, SMTPS, IMAP, IMAPS with its self-signed certificate) on free loopback ports,
 * and the app's own database, private data store and notification channels.
 */
class MailTestEnv {
    /**
     * Serves plain SMTP and IMAP plus SMTPS and IMAPS on dynamically chosen ports; the server
     * starts as soon as the field is built.
     */
    val greenMail = GreenMail(
        ServerSetup.dynamicPort(ServerSetupTest.SMTP_IMAP + ServerSetupTest.SMTPS + ServerSetupTest.IMAPS)
    ).apply { start() }

    val context = RuntimeEnvironment.getApplication()
    val database: MailDatabase =
        MailDatabaseModule_ProvideMailDatabaseFactory.proxyProvideMailDatabase(MailDatabaseModule(), context)
    val accounts = DBAccountRepository(database.accountDao)
    val channels = NotificationChannelsManagerV26Impl(context)
    val privateDataStore: IPrivateDataStore = run {
        AndroidKeyStoreStandIn.install()
        val module = CryptographerModule()
        CryptographerModule_ProvidePrivateDataStoreFactory.proxyProvidePrivateDataStore(
            module,
            CryptographerModule_ProvideDataCryptographerFactory.proxyProvideDataCryptographer(module, context),
            SystemAccountsRepository_Factory.newSystemAccountsRepository(context, AccountManager.get(context))
        )
    }

    /** A GreenMail user and its account, kept in the database, set up for plain IMAP and SMTP. */
    fun account(email: String): Account {
        // In GreenMail, both the login and the user name are the full address.
        greenMail.setUser(email, email, PASSWORD)
        accounts.save(Account().apply {
            this.email = email
            // The display name is the part before '@'; for example, alice@localhost gives alice.
            name = email.substringBefore('@')
            imapHost = greenMail.imap.bindTo
            imapPort = greenMail.imap.port
            imapLogin = email
            smtpHost = greenMail.smtp.bindTo
            smtpPort = greenMail.smtp.port
            smtpLogin = email
            imapSecurityType = SecurityType.NO
            smtpSecurityType = SecurityType.NO
            password = PASSWORD
        })
        // PASSWORD is set again on the object read back, so the returned account carries the
        // password no matter what the stored row holds.
        return accounts.getAccountByEmail(email).apply { password = PASSWORD }
    }

    fun stop() {
        greenMail.stop()
        database.close()
    }
}
