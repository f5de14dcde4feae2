/*
 * Adapts the coroutine-based draft-sending use case to RxJava. The suspend call runs inside
 * rxSingle, so it starts only when the Single is subscribed and runs again for each subscriber.
 * Its Long result becomes the Single's success value, and anything it throws becomes the error.
 */
package com.bravenix.mail.compose.model.interactor

import com.bravenix.crypto.model.ProtectedCertificateEntry
import com.bravenix.remote.models.MessageProtection
import com.bravenix.remote.models.ParentInfo
import com.bravenix.remote.models.SendMessage
import com.bravenix.remote.usecases.SendMessageDraftInteractor
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle

class MailRxSendMessageDraftInteractor(
    private val sendMessageDraftInteractor: SendMessageDraftInteractor
) : RxSendMessageDraftInteractor {


    override fun sendDraftMessage(
        from: String,
        parentInfo: ParentInfo,
        message: SendMessage,
        protectedCertificateEntry: ProtectedCertificateEntry?
    ): Single<Long> = rxSingle {
        sendMessageDraftInteractor.sendDraftMessage(
            from,
            parentInfo,
            message,
            protectedCertificateEntry?.let {
                // This is built inside the block, so the certificate entry is read at subscription
                // time. A null entry sends MessageProtection.EMPTY instead.
                MessageProtection(
                    it.certificateEntry.alias,
                    it.password,
                    it.certificateEntry.store.algorithm
                )
            } ?: MessageProtection.EMPTY
        )
    }
}
