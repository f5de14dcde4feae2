/*
 * Declares an RxJava contract for sending a draft message. The returned Single emits a Long, and
 * parentInfo defaults to ParentInfo.EMPTY when no parent is given.
 */
package com.bravenix.mail.compose.model.interactor

import com.bravenix.crypto.model.ProtectedCertificateEntry
import com.bravenix.remote.models.ParentInfo
import com.bravenix.remote.models.SendMessage
import io.reactivex.Single

interface RxSendMessageDraftInteractor {

    fun sendDraftMessage(
        from: String,
        parentInfo: ParentInfo = ParentInfo.EMPTY,
        message: SendMessage,
        protectedCertificateEntry: ProtectedCertificateEntry?
    ): Single<Long>
}
