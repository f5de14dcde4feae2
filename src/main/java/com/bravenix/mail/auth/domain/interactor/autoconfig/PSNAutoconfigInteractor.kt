/*
 * Re-reads the server settings of every private-cloud account that has a non-empty autoconfig
 * host. For each such account it calls the autoconfig gateway with the account email and the IMAP
 * password from the private data store. It takes the first answer that succeeds and knows the
 * mailbox, and rewrites the account's IMAP and SMTP settings, its push URL and its LDAP info from
 * it. The per-account Completables are merged by flatMapCompletable, so all of them are subscribed
 * together and the result ends when every one has ended.
 */
package com.bravenix.mail.auth.domain.interactor.autoconfig

import com.bravenix.mail.auth.model.Constants
import com.bravenix.mail.auth.model.entity.SecurityType
import com.bravenix.mail.auth.model.entity.autoconfig.AutoConfigResponse
import com.bravenix.mail.auth.model.gateway.autoconfig.IAutoConfigGateway
import com.bravenix.mail.auth.model.repo.security.ISecurityTypeRepository
import com.bravenix.mail.database.crypt.store.IPrivateDataStore
import com.bravenix.mail.model.AccountType
import com.bravenix.mail.model.account.Account
import com.bravenix.mail.model.account.LdapInfo
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository
import com.bravenix.mail.utils.Log
import io.reactivex.Completable

/**
 * Asks the autoconfig host of each private-cloud account again and stores the server, push and
 * LDAP settings it answers. An account whose host fails or does not know it keeps its settings.
 */
class PSNAutoconfigInteractor(
    private val accountRepository: IDBAccountRepository,
    private val dataStore: IPrivateDataStore,
    private val autoConfigGateway: IAutoConfigGateway,
    private val securityTypeRepository: ISecurityTypeRepository
) : AutoconfigInteractor {

    /**
     * onErrorComplete swallows each account's error after it is logged, so one failing host
     * neither stops the others nor fails the whole result. An answer stream with no matching
     * response completes without calling update.
     */
    override fun updateAutoconfigForAllAccounts(): Completable =
        accountRepository.allAccountsObservable
            .filter { it.accountType == AccountType.PRIVATE_CLOUD && !it.autoconfigHost.isNullOrEmpty() }
            .flatMapCompletable { account ->
                autoConfigGateway.getAutoConfigParameters(account.autoconfigHost, account.email,
                    dataStore.getText(account.email, Constants.IMAP_PASSWORD))
                    .filter { it.success && it.mail.exists }
                    .firstElement()
                    .doOnSuccess { update(account, it) }
                    .ignoreElement()
                    .doOnError { Log.e(it) }
                    .onErrorComplete()
            }

    /**
     * Mutates the passed account in place and then saves it. With a GOST answer both protocols get
     * TLS_GOST and the imapSSL and smtpSSL names are not looked at; otherwise those names are
     * mapped through the security type repository.
     */
    private fun update(account: Account, response: AutoConfigResponse) {
        val mail = response.mail
        if (mail.isGost) {
            account.imapSecurityType = SecurityType.TLS_GOST
            account.smtpSecurityType = SecurityType.TLS_GOST
        } else {
            account.imapSecurityType = securityTypeRepository.getSecurityTypeValue(mail.imapSSL)
            account.smtpSecurityType = securityTypeRepository.getSecurityTypeValue(mail.smtpSSL)
        }
        // The account-level security type always follows the IMAP one, whichever branch set it.
        account.accountSecurityType = account.imapSecurityType
        account.imapHost = mail.imapUri
        account.imapPort = mail.imapPort
        account.smtpHost = mail.smtpUri
        account.smtpPort = mail.smtpPort
        // A missing push URL is stored as an empty string rather than null.
        account.pbmUrl = mail.pbmUrl ?: ""
        val ldap = response.ldap
        // The LDAP settings are replaced as a whole from the answer, with the last argument fixed
        // to true.
        account.ldapInfo = LdapInfo(ldap.uri, ldap.basedn, ldap.binddn, ldap.fullName, true)
        accountRepository.update(account)
    }
}
