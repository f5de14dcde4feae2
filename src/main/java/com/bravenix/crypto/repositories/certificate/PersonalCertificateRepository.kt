package com.bravenix.crypto.repositories.certificate

import com.bravenix.crypto.model.PersonalCertificateInfo

interface PersonalCertificateRepository {
    suspend fun personal(email: String): PersonalCertificateInfo

    /**
     * No crypto provider: no address has a personal certificate.
     */
    object EMPTY : PersonalCertificateRepository {
        override suspend fun personal(email: String): PersonalCertificateInfo = PersonalCertificateInfo.EMPTY
    }
}
