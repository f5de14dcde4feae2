package com.bravenix.mail.model

/**
 * The personal certificate chosen for an account, as kept in the database.
 */
interface CertificateInfo {
    val accountId: Long
    val id: Long
    val notBefore: Long
    val notAfter: Long
    val serialNumber: String
    val issuerOrganization: String
    val ownerOrganization: String
    val ownerName: String
    val storeName: String
    val alias: String
}
