package com.bravenix.mail.domain.message

import com.bravenix.crypto.SignValidityResult
import com.bravenix.mail.model.structure.StructureRecord
import io.reactivex.Single
import java.io.InputStream

/**
 * Checks the S/MIME signature of a message from [senderEmail]: a stored message by its signature
 * part, or the raw stream of a message that was signed and then encrypted.
 */
interface CheckSignInteractor {
    fun validate(
        email: String,
        senderEmail: String,
        folderId: Long,
        uid: Long,
        signature: StructureRecord?
    ): Single<SignValidityResult>

    fun validateRawMessage(email: String, senderEmail: String, message: InputStream): Single<SignValidityResult>
}
