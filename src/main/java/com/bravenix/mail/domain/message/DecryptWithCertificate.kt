package com.bravenix.mail.domain.message

import com.bravenix.crypto.decryption.interactor.DecryptInteractor
import com.bravenix.crypto.model.CertificateEntry
import com.bravenix.remote.models.mail.DataInfo

/**
 * Decrypts the loaded message data with the key stored for the given certificate.
 */
suspend fun decryptWithCertificate(
    decryptInteractor: DecryptInteractor,
    dataInfo: DataInfo,
    certificate: CertificateEntry,
    password: String
) = decryptInteractor.decrypt(
    dataInfo.data.data!!,
    certificate.store,
    password,
    certificate.alias
)
