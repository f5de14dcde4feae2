/*
 * Turns the mail accounts' LDAP settings into the connection settings contact sync uses, adding a
 * TLS context and the password kept per email in the private data store; every lookup builds them
 * through ldapInfo and password.
 */
package com.bravenix.mail.repositories.accounts.ldap

import com.bravenix.contactsync.ldap.LdapConnectionRepository
import com.bravenix.contactsync.ldap.LdapInfo
import com.bravenix.contactsync.ldap.LdapInfoWithPassword
import com.bravenix.crypto.tls.TLSConnectionBlocked
import com.bravenix.mail.auth.model.entity.SecurityType
import com.bravenix.mail.database.crypt.store.IPrivateDataStore
import com.bravenix.mail.domain.letters.AccountsHelper
import com.bravenix.mail.model.account.Account
import io.reactivex.Observable
import io.reactivex.Single

/**
 * LDAP settings of the mail accounts with the LDAP passwords kept in the private data store.
 */
class NCLdapConnectionRepository(
    private val accountsHelper: AccountsHelper,
    private val privateDataStore: IPrivateDataStore,
    private val connectionBlocked: TLSConnectionBlocked
) : LdapConnectionRepository {

    /**
     * Uses only the first accounts list emitted and skips accounts whose LDAP URI is null or
     * empty.
     */
    override fun provideLdapInfoWithPassword(): Observable<LdapInfoWithPassword> =
        accountsHelper.accountsList.firstOrError()
            .flattenAsObservable { it }
            .filter { !it.ldapInfo?.ldapUri.isNullOrEmpty() }
            .map { LdapInfoWithPassword(ldapInfo(it), password(it.email)) }

    /**
     * Fails with an error instead of completing empty when no account has this email.
     */
    override fun provideLdapInfoForEmail(email: String): Single<LdapInfo> =
        accountsHelper.getAccountByEmail(email).toSingle().map { ldapInfo(it) }

    override fun provideLdapPassword(): Single<String> =
        accountsHelper.currentAccountFlowable.firstOrError().map { password(it.email) }

    override fun provideLdapPasswordForEmail(email: String): Single<String> =
        Single.fromCallable { password(email) }

    /**
     * Gives an empty string when no password is stored for the email.
     */
    private fun password(email: String): String = privateDataStore.getText(email, KEY_LDAP_PASSWORD) ?: ""

    /**
     * Only TLS_GOST accounts ask for a non-strict TLS context.
     */
    private fun ldapInfo(account: Account): LdapInfo {
        val info = account.ldapInfo
        val strict = account.accountSecurityType != SecurityType.TLS_GOST
        return LdapInfo(
            info.ldapUri ?: "",
            info.ldapBaseDn ?: "",
            info.ldapBindDn ?: "",
            info.isLdapSearchAllowed,
            account.email.substringAfter('@'),
            connectionBlocked.getTLSContext(strict).getSSLContext()
        )
    }

    private companion object {
        const val KEY_LDAP_PASSWORD = "ldap_password"
    }
}
