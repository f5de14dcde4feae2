package com.bravenix.contactsync.domain.protocol

import io.reactivex.Observable
import io.reactivex.Single
import java.security.cert.Certificate

/**
 * Directory of contacts reached through the LDAP settings of the mail accounts.
 */
interface ContactStore {

    /**
     * Looks the given addresses up in the directory of every account that has one, one list per
     * account.
     */
    fun sync(email: List<String>): Observable<List<Contact>>

    fun getAll(accountEmail: String): Single<List<Contact>>

    fun searchBy(accountEmail: String, email: String, name: String = ""): Single<List<Contact>>

    fun certificate(accountEmail: String, email: String): Single<List<Certificate>>
}
