/*
 * Recovers from a failed decryption stream. A DecryptionError becomes a successful Single carrying
 * the matching DecryptionResult, so callers receive these failures as ordinary results.
 */
package com.bravenix.mail.domain.message

import com.bravenix.mail.domain.message.DecryptMessageInteractor.DecryptionResult
import com.bravenix.mail.domain.message.MailDecryptMessageInteractor.DecryptionError
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * Maps a [DecryptionError] to the matching [DecryptionResult]; any other error is rethrown.
 */
object DecryptionErrorMapper : Function<Throwable, SingleSource<out DecryptionResult>> {
    /**
     * Any other Throwable is rethrown from apply itself rather than returned as an error Single.
     */
    override fun apply(error: Throwable): SingleSource<out DecryptionResult> = when (error) {
        is DecryptionError -> Single.fromCallable {
            when (error) {
                is DecryptionError.NoCertificates -> DecryptionResult.NoCertificates
                is DecryptionError.InvalidPassword -> DecryptionResult.InvalidPassword
                is DecryptionError.InvalidLicense -> DecryptionResult.InvalidLicense
                is DecryptionError.InvalidCertificate -> DecryptionResult.InvalidCertificate
            }
        }
        else -> throw error
    }
}
