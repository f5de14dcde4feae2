/*
 * A certificate found by findSuitableCertificate can be handed to decrypt for the same folder, uid
 * and structure, and the result type names each outcome the caller has to handle.
 */
package com.bravenix.mail.domain.message

import com.bravenix.crypto.model.CertificateEntry
import com.bravenix.mail.model.message.FullMessage
import com.bravenix.mail.model.structure.Structure
import com.bravenix.remote.models.Attachment
import io.reactivex.Completable
import io.reactivex.Single
import java.io.InputStream

/**
 * Decrypts an S/MIME message of the mail viewer and finds the personal certificate that can
 * open it. Both steps need a valid crypto licence.
 */
interface DecryptMessageInteractor {

    fun decrypt(
        email: String,
        certificateEntry: CertificateEntry,
        password: String,
        folderId: Long,
        uuid: Long,
        structure: Structure
    ): Single<DecryptionResult>

    fun deleteDecryptedAttachmentsForMessage(folderId: Long, uuid: Long): Completable

    fun findSuitableCertificate(
        email: String,
        folderId: Long,
        uuid: Long,
        structure: Structure
    ): Single<CertificateEntry>

    /**
     * Failures such as a wrong password come back as values of the Single rather than as errors,
     * so callers branch on the subclass; because the class is sealed, a Kotlin when over it can be
     * exhaustive.
     */
    sealed class DecryptionResult {
        class MessageWithAttachments(
            val fullMessage: FullMessage,
            val inlines: List<Attachment>,
            val attachments: List<Attachment>,
            val rawMessage: InputStream
        ) : DecryptionResult()

        // The failure cases carry no data, so each one is a single shared object.
        object NoCertificates : DecryptionResult()
        object InvalidPassword : DecryptionResult()
        object InvalidLicense : DecryptionResult()
        object InvalidCertificate : DecryptionResult()
    }
}
