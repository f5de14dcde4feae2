/*
 * Converts one LDAP search entry into an LdapContact by reading the display name, mail, photo and
 * S/MIME certificate attributes named in LdapParameters.
 */
package com.bravenix.contactsync.ldap

import com.bravenix.contactsync.domain.protocol.Contact
import com.novell.ldap.LDAPEntry
import java.io.ByteArrayInputStream
import java.security.cert.CertificateFactory

internal object LdapEntryToContactMapper : (LDAPEntry) -> Contact {

    override fun invoke(entry: LDAPEntry): Contact {
        // A missing name or mail becomes an empty string and a missing photo becomes an empty byte
        // array, so only the certificate can be null.
        val name = entry.getAttribute(NAME)?.stringValue ?: ""
        val email = entry.getAttribute(MAIL)?.stringValue ?: ""
        val avatar = entry.getAttribute(AVATAR)?.byteValue ?: byteArrayOf()
        // The directory returns the certificate attribute as its raw bytes, parsed as X.509.
        val certificate = entry.getAttribute(CERTIFICATE)?.let {
            // Bytes that do not parse as a certificate make generateCertificate throw, which fails
            // the whole mapping.
            CertificateFactory.getInstance("X509")
                .generateCertificate(ByteArrayInputStream(it.byteValue))
        }
        return LdapContact(
            email = email,
            name = name,
            photo = LdapPhoto(avatar),
            certificate = certificate
        )
    }

}
