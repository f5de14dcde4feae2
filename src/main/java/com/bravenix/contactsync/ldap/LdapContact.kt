/*
 * Immutable Contact holding the email, name, photo and optional certificate read from one
 * directory entry.
 */
package com.bravenix.contactsync.ldap

import com.bravenix.contactsync.domain.protocol.Contact
import java.security.cert.Certificate

internal class LdapContact(
    override val email: String,
    override val name: String,
    override val photo: LdapPhoto,
    override val certificate: Certificate?
) : Contact
