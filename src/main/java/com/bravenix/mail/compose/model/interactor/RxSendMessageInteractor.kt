/*
 * Declares RxJava contracts for sending a message with no parent. Each takes an optional
 * certificate entry and reports success or failure through a Completable.
 */
package com.bravenix.mail.compose.model.interactor

import com.bravenix.crypto.model.ProtectedCertificateEntry
import com.bravenix.remote.models.SendMessage
import com.bravenix.remote.usecases.SendMessageInteractor
import io.reactivex.Completable

interface RxSendMessageInteractor {

    fun sendMessage(
        from: String,
        sendMessage: SendMessage,
        protectedCertificateEntry: ProtectedCertificateEntry?
    ): Completable

    /**
     * This overload takes SendMessageWithHtmlContent instead of a plain SendMessage, and the
     * argument's type picks which one is called.
     */
    fun sendMessage(
        from: String,
        sendMessage: SendMessageInteractor.SendMessageWithHtmlContent,
        protectedCertificateEntry: ProtectedCertificateEntry?
    ): Completable
}
