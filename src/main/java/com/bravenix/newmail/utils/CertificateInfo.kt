package com.bravenix.newmail.utils

import java.security.cert.X509Certificate
import java.text.SimpleDateFormat

class CertificateInfo(private val certificate: X509Certificate) {

    // Returns the value of the first "O=" component of a comma-separated DN
    private fun getOrganizationFromDN(dn: String): String {
        // A DN with no comma returns empty, even if its only component is O=.
        if (dn.isNotEmpty() && dn.contains(COMMA)) {
            dn.split(COMMA).map { it.trim() }.forEach {
                // Parts are trimmed, so ", O=" after a space still matches.
                if (it.startsWith(ORGANIZATION_PREFIX)) {
                    return it.substring("O=".length)
                }
            }
        }
        return EMPTY_STRING
    }

    /**
     * Uses the default locale's default date style.
     */
    fun getExpireDate() = SimpleDateFormat.getDateInstance().format(certificate.notAfter).toString()

    fun getIssuerOrganization() = getOrganizationFromDN(certificate.issuerDN.name)

    fun getSubjectOrganization() = getOrganizationFromDN(certificate.subjectDN.name)

    companion object {
        private const val ORGANIZATION_PREFIX = "O="
        private const val COMMA = ","
        private const val EMPTY_STRING = ""
    }
}
