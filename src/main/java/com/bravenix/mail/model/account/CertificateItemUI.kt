package com.bravenix.mail.model.account

/**
 * One row of the certificate list; EMPTY is the "no certificate" row.
 */
data class CertificateItemUI(
    val owner: String,
    val subjectOrganization: String,
    val issuerOrganization: String,
    val notBefore: String,
    val notAfter: String
) {
    companion object {
        val EMPTY = CertificateItemUI("", "", "", "", "")
    }
}
