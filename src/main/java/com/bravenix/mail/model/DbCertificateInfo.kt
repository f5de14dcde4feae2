/*
 * A data class form of CertificateInfo: equality, hashing and copy cover all ten fields.
 */
package com.bravenix.mail.model

/**
 * Row of certificate_info.
 */
data class DbCertificateInfo(
    override val accountId: Long,
    override val id: Long,
    override val notBefore: Long,
    override val notAfter: Long,
    override val serialNumber: String,
    override val issuerOrganization: String,
    override val ownerOrganization: String,
    override val ownerName: String,
    override val storeName: String,
    override val alias: String
) : CertificateInfo {

    /**
     * Copies any CertificateInfo field by field, so two infos with equal fields compare equal
     * whatever type they came from.
     */
    constructor(info: CertificateInfo) : this(
        info.accountId, info.id, info.notBefore, info.notAfter, info.serialNumber,
        info.issuerOrganization, info.ownerOrganization, info.ownerName, info.storeName, info.alias
    )
}
