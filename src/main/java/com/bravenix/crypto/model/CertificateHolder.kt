package com.bravenix.crypto.model

interface CertificateHolder {
    /**
     * No crypto provider: holds no certificate.
     */
    object EMPTY : CertificateHolder
}
