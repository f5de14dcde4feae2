package com.bravenix.contactsync.ldap

import android.util.Base64
import android.util.Base64InputStream
import com.bravenix.contactsync.domain.protocol.Contact
import com.novell.ldap.LDAPEntry
import java.io.ByteArrayInputStream
import java.security.cert.CertificateFactory

internal object LdapEntryToContactMapper : (LDAPEntry) -> Contact {

    override fun invoke(entry: LDAPEntry): Contact {
        val name = entry.getAttribute(NAME)?.stringValue ?: ""
        val email = entry.getAttribute(MAIL)?.stringValue ?: ""
        // A missing photo becomes an empty byte array, never null.
        val avatar = entry.getAttribute(AVATAR)?.byteValue ?: byteArrayOf()
        // The certificate attribute is read as Base64 text without line breaks and decoded before
        // X.509 parsing.
        val certificate = entry.getAttribute(CERTIFICATE)?.let {
            CertificateFactory.getInstance("X509")
                .generateCertificate(Base64InputStream(ByteArrayInputStream(it.byteValue), Base64.NO_WRAP))
        }
        return LdapContact(
            email = email,
            name = name,
            photo = LdapPhoto(avatar),
            certificate = certificate
        )
    }

}
