package com.bravenix.crypto.model

/**
 * The user's own certificate for an address.
 */
interface PersonalCertificateInfo {
    /**
     * No personal certificate.
     */
    object EMPTY : PersonalCertificateInfo
}
