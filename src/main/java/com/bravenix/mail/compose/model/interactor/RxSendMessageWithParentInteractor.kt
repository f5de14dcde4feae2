/*
 * Declares the RxJava contract behind MailRxSendMessageWithParentInteractor, where a null
 * certificate entry leads to MessageProtection.EMPTY.
 */
package com.bravenix.mail.compose.model.interactor

import com.bravenix.crypto.model.ProtectedCertificateEntry
import com.bravenix.remote.models.ParentInfo
import com.bravenix.remote.models.SendMessage
import io.reactivex.Completable

interface RxSendMessageWithParentInteractor {

    fun sendMessage(
        from: String,
        parent: ParentInfo,
        message: SendMessage,
        protectedCertificateEntry: ProtectedCertificateEntry?
    ): Completable
}
