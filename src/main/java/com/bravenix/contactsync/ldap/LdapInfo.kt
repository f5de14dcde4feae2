package com.bravenix.contactsync.ldap

import javax.net.ssl.SSLContext

/**
 * LDAP settings of one mail account; the SSL context supplies the TLS sockets of the connection.
 */
data class LdapInfo(
    val ldapUri: String,
    val ldapBaseDn: String,
    val ldapBindDn: String,
    val ldapSearchAllowed: Boolean,
    val domain: String,
    val sslContext: SSLContext
)
