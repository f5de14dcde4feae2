/*
 * Builds the SMTP Credential for a login from the private data store and the account's stored SMTP
 * settings. The Google token is the secret when present, otherwise the IMAP password. The account
 * type picks the credential type, and the security type maps one to one onto Security.
 */
package com.bravenix.mail.repositories.accounts

import com.bravenix.mail.auth.model.entity.SecurityType
import com.bravenix.mail.database.crypt.store.IPrivateDataStore
import com.bravenix.mail.model.AccountType
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository
import com.bravenix.remote.models.smtp.Credential
import com.bravenix.remote.models.smtp.CredentialType
import com.bravenix.remote.models.smtp.Security
import com.bravenix.remote.repositories.CredentialRepository

class MailCredentialRepository(
    private val privateDataStore: IPrivateDataStore,
    private val accountsRepository: IDBAccountRepository
) : CredentialRepository {
    override fun credential(login: String): Credential {
        val googleToken: String = privateDataStore.getGoogleToken(login)
        // Throws NullPointerException when no account has this email.
        val account = accountsRepository.getAccountByEmail(login)!!
        // A blank token, whether empty or whitespace only, falls back to the IMAP password.
        val pass: String = googleToken.ifBlank { privateDataStore.getText(login, "imap_password") }
        // Any account type not listed here is treated as a password login.
        val credentialType = when (account.accountType) {
            AccountType.IMAP -> CredentialType.PASSWORD
            AccountType.IMAP_GMAIL_OAUTH -> CredentialType.GMAIL_OAUTH
            AccountType.IMAP_GMAIL_OAUTH_FROM_WEB -> CredentialType.GMAIL_OAUTH_FROM_WEB
            else -> CredentialType.PASSWORD
        }
        // With no else branch, a new SecurityType constant needs a mapping here to compile.
        val security = when (account.smtpSecurityType) {
            SecurityType.NO -> Security.NO
            SecurityType.SSL -> Security.SSL
            SecurityType.TLS -> Security.TLS
            SecurityType.SSL_NO_TRUST -> Security.SSL_NO_TRUST
            SecurityType.TLS_NO_TRUST -> Security.TLS_NO_TRUST
            SecurityType.STARTTLS -> Security.STARTTLS
            SecurityType.STARTTLS_NO_TRUST -> Security.STARTTLS_NO_TRUST
            SecurityType.TLS_GOST -> Security.GOST_TLS
        }
        // The port is passed as text.
        return Credential(login, pass, account.smtpHost, account.smtpPort.toString(), security, credentialType)
    }
}
