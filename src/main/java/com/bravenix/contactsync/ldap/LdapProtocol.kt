/*
 * Runs contact lookups against an LDAP directory. Both public queries go through searchBy, which
 * binds with the stored DN and password, searches the subtree under the base DN and maps each
 * entry to a Contact. Each query opens its own connection and always disconnects it afterwards.
 * Empty credentials yield an empty list without contacting the server.
 */
package com.bravenix.contactsync.ldap

import android.text.TextUtils
import com.bravenix.contactsync.domain.protocol.Contact
import com.bravenix.contactsync.domain.protocol.Protocol
import com.novell.ldap.LDAPConnection
import com.novell.ldap.LDAPEntry
import com.novell.ldap.LDAPSearchConstraints
import com.novell.ldap.LDAPSearchResults
import javax.net.ssl.SSLContext

class LdapProtocol (
    private val ldapConnector: LdapConnector
) : Protocol<String, LdapInfoWithPassword> {

    private fun connectToLdap(
        ldapConnector: LdapConnector,
        ldapUri: String,
        ldapBindDn: String,
        password: String
    ): LDAPConnection? {
        return ldapConnector.connect(ldapUri, ldapBindDn, password)
    }

    /**
     * Client wait is 10 * 1000 = 10000 milliseconds, the server gets its own limit of 1000, and at
     * most 1000 entries come back.
     */
    private fun getLdapSearchConstraints() = LDAPSearchConstraints().apply {
        timeLimit = 10 * 1000
        serverTimeLimit = 1000
        maxResults = 1000
    }

    private fun ldapSearch(
        connection: LDAPConnection,
        baseDn: String,
        filter: String,
        attributes: Array<String>
    ): LDAPSearchResults {
        // SCOPE_SUB covers the whole subtree under baseDn, and false asks for attribute values
        // rather than only their names.
        return connection.search(
            baseDn, LDAPConnection.SCOPE_SUB,
            filter, attributes, false, getLdapSearchConstraints()
        )
    }

    private fun <T> search(
        connection: LDAPConnection,
        baseDn: String,
        filter: String,
        attributes: Array<String>,
        mapper: (LDAPEntry) -> T
    ): List<T> {
        val contacts: MutableList<T> = mutableListOf()
        val searchResult = ldapSearch(connection, baseDn, filter, attributes)

        // Entries are mapped one at a time, in the order the results yield them.
        while (searchResult.hasMore()) {
            val entry: LDAPEntry = searchResult.next()
            contacts.add(mapper(entry))
        }
        return contacts
    }

    private fun <T> searchBy(
        filter: String,
        attrs: Array<String>,
        ldapInfo: LdapInfo,
        password: String,
        sslContext: SSLContext,
        mapper: (LDAPEntry) -> T
    ): List<T> {
        // A missing bind DN or password returns an empty list before any connection is attempted.
        if (TextUtils.isEmpty(ldapInfo.ldapBindDn) || TextUtils.isEmpty(password)) return listOf()
        // Set before connecting so the new connection can be built with this context.
        ldapConnector.setSSLContext(sslContext)
        val connection = connectToLdap(
            ldapConnector, ldapInfo.ldapUri,
            ldapInfo.ldapBindDn, password
        ) ?: throw IllegalStateException("Ldap connection is null")
        try {
            return search(connection, ldapInfo.ldapBaseDn, filter, attrs, mapper)
        } finally {
            connection.disconnect()
        }
    }

    override fun all(info: LdapInfoWithPassword): List<Contact> {
        // Formats the filter template with two empty strings for the unrestricted query.
        val searchFilter = filter.format("", "")
        return searchBy(searchFilter, SEARCH_ATTRS, info.ldapInfo, info.password,
            info.ldapInfo.sslContext, LdapEntryToContactMapper)
    }

    override fun filtered(
        predicate: String, info: LdapInfoWithPassword
    ): List<Contact> {
        // The predicate is passed through unchanged as the LDAP filter.
        return searchBy(
            predicate, SEARCH_ATTRS, info.ldapInfo, info.password,
            info.ldapInfo.sslContext, LdapEntryToContactMapper
        )
    }

    companion object {
        /**
         * Only these attributes are requested for each entry.
         */
        private val SEARCH_ATTRS = arrayOf(
            "displayName", "mail", "jpegPhoto", "userSMIMECertificate"
        )
    }
}
