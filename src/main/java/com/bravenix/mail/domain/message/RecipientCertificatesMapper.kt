/*
 * Bridges a suspend call into RxJava by passing the DataInfo's inner data to the decrypt
 * interactor for its recipient certificates and emitting the list as a Single.
 */
package com.bravenix.mail.domain.message

import com.bravenix.crypto.decryption.interactor.RecipientCertificate
import com.bravenix.remote.models.mail.DataInfo
import io.reactivex.Single
import io.reactivex.functions.Function
import kotlinx.coroutines.rx2.rxSingle

internal class RecipientCertificatesMapper(
    private val interactor: MailDecryptMessageInteractor
) : Function<DataInfo, Single<List<RecipientCertificate>>> {

    override fun apply(it: DataInfo): Single<List<RecipientCertificate>> {
        return rxSingle {
            // If the data is null, the !! throws inside the rxSingle block, and subscribers
            // receive that exception as an error.
            interactor.decryptInteractor.recipientsCertificates(it.data.data!!)
        }
    }
}
