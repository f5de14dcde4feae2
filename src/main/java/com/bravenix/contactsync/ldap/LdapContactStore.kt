/*
 * Serves contacts from an LDAP directory through a generic protocol, gating queries on the
 * directory's ldapSearchAllowed flag. sync, getAll and searchBy each resolve connection info from
 * the repository, return an empty list when search is off, and otherwise pair the info with a
 * password for an all or filtered protocol query. certificate reuses searchBy and keeps only
 * non-null certificates.
 */
package com.bravenix.contactsync.ldap

import com.bravenix.contactsync.domain.protocol.Contact
import com.bravenix.contactsync.domain.protocol.ContactStore
import com.bravenix.contactsync.domain.protocol.Protocol
import io.reactivex.Observable
import io.reactivex.Single

import timber.log.Timber

class LdapContactStore(
    private val protocol: Protocol<String, LdapInfoWithPassword>,
    private val connectionRepository: LdapConnectionRepository
): ContactStore {

    /**
     * Runs one Single per info item the repository emits, so each emitted connection gets its own
     * filtered query.
     */
    override fun sync(email: List<String>) =
        connectionRepository
            .provideLdapInfoWithPassword()
            .flatMapSingle { ldapInfoWithPassword ->
                Timber.tag(LdapContactStore::class.simpleName)
                Timber.d("Trying to load for ${ldapInfoWithPassword.ldapInfo.domain}")
                when {
                    !ldapInfoWithPassword.ldapInfo.ldapSearchAllowed -> {
                        // The also block runs when this Single is built, not when it is
                        // subscribed.
                        Single.just(emptyList<Contact>()).also {
                            logIfEmpty(ldapInfoWithPassword.ldapInfo.domain)
                        }
                    }
                    else -> {
                        // The emails fold into one OR filter: for ["a", "b"] the seed "" becomes
                        // predicate(a) plus predicate(b), then "(|...)" wraps both. An empty list
                        // leaves the seed, giving "(|)".
                        Observable.fromIterable(email)
                            .reduce("") { acc, it -> acc + constructPredicate(email = it) }
                            // OR-combine the per-email filters
                            .map { String.format("(|%s)", it) }
                            .map { protocol.filtered(it, ldapInfoWithPassword) }
                    }
                }
            }

    override fun getAll(accountEmail: String): Single<List<Contact>> =
        connectionRepository
            .provideLdapInfoForEmail(accountEmail)
            .flatMap { info ->
                when {
                    !info.ldapSearchAllowed -> {
                        Single.just(emptyList<Contact>()).also {
                            logIfEmpty(info.domain)
                        }
                    }
                    else -> {
                        connectionRepository.provideLdapPassword().flatMap { password ->
                            Single.fromCallable { protocol.all(LdapInfoWithPassword(info, password)) }
                        }
                    }
                }
            }

    override fun searchBy(
        accountEmail: String,
        email: String,
        name: String
    ) =
        connectionRepository.provideLdapInfoForEmail(accountEmail).flatMap { info ->
            when {
                !info.ldapSearchAllowed -> {
                    Single.just(emptyList<Contact>()).also {
                        logIfEmpty(info.domain)
                    }
                }
                else -> {
                    Timber.tag(LdapContactStore::class.simpleName)
                    Timber.d("Trying to load for ${info.domain}")
                    connectionRepository
                        .provideLdapPasswordForEmail(accountEmail)
                        .flatMap { password ->
                            Single.fromCallable {
                                val predicate = constructPredicate(name, email)
                                // Inside fromCallable the query runs on subscription, and any
                                // thrown exception becomes the Single's error.
                                protocol.filtered(predicate, LdapInfoWithPassword(info, password))
                            }
                        }
                }
            }
        }

    override fun certificate(accountEmail: String, email: String) =
        searchBy(accountEmail, email).map {
            // Contacts with a null certificate are dropped, so the list may be shorter than the
            // search result.
            it.mapNotNull { contact ->
                contact.certificate
            }
        }

    /**
     * Called on each branch where LDAP search is disabled for the domain.
     */
    private fun logIfEmpty(domain: String) {
        Timber.tag(LdapContactStore::class.simpleName)
        Timber.d("LDAP is not allowed for $domain")
    }

}
