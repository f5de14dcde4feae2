/*
 * Maps a DataInfo to a Single of InputStream in three steps: it validates this mapper's
 * certificate entry, asks the interactor's store repository to check the password against that
 * certificate's store and alias, and only when that succeeds loads the stream in a coroutine.
 */
package com.bravenix.mail.domain.message

import com.bravenix.crypto.model.CertificateEntry
import com.bravenix.remote.models.mail.DataInfo
import io.reactivex.Single
import io.reactivex.functions.Function
import java.io.InputStream
import kotlinx.coroutines.rx2.rxSingle

internal class DataInfoMapper(
    override val interactor: MailDecryptMessageInteractor,
    override val certificateEntry: CertificateEntry,
    internal val password: String
) : Function<DataInfo, Single<InputStream>>, CertificateEntryValidation {

    override fun apply(dataInfo: DataInfo): Single<InputStream> {
        // fromCallable defers the certificate validation until subscription, so building this
        // Single does no work by itself.
        return Single
            .fromCallable(CertificateValidationCallable(this))
            .flatMap(CertificateResultToSingle)
            .flatMap { cert ->
                // The stored certificate must accept the password before decryption starts
                interactor.storeRepostory.checkPassword(
                    cert.store,
                    cert.alias,
                    password
                ).flatMap { isValid ->
                    if (isValid) {
                        rxSingle(block = CertificateStreamLoader(this, cert, dataInfo))
                    } else {
                        // A rejected password ends the chain through onError instead of emitting a
                        // stream.
                        Single.error(MailDecryptMessageInteractor.DecryptionError.InvalidPassword)
                    }
                }
            }
    }
}
