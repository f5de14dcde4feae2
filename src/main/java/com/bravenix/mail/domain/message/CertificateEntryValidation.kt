package com.bravenix.mail.domain.message

import com.bravenix.crypto.model.CertificateEntry

/**
 * A certificate chosen for decryption, with the interactor whose validator checks it.
 */
interface CertificateEntryValidation {
    val certificateEntry: CertificateEntry
    val interactor: MailDecryptMessageInteractor
}
