package com.bravenix.contactsync.ldap

import io.reactivex.Observable
import io.reactivex.Single

/**
 * LDAP settings and passwords of the mail accounts.
 */
interface LdapConnectionRepository {

    /**
     * One item for each account that has LDAP settings.
     */
    fun provideLdapInfoWithPassword(): Observable<LdapInfoWithPassword>

    fun provideLdapInfoForEmail(email: String): Single<LdapInfo>

    /**
     * LDAP password of the current account.
     */
    fun provideLdapPassword(): Single<String>

    fun provideLdapPasswordForEmail(email: String): Single<String>
}
