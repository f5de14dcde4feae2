/*
 * One account's LDAP settings together with its LDAP password.
 */
package com.bravenix.contactsync.ldap

data class LdapInfoWithPassword(
    val ldapInfo: LdapInfo,
    val password: String
)
