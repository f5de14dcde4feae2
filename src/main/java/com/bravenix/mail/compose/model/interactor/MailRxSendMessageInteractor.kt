/*
 * Bridges both overloads of the suspend send use case, plain SendMessage and
 * SendMessageWithHtmlContent, to RxJava Completables. Each overload turns an optional
 * ProtectedCertificateEntry into a MessageProtection from its alias, password and store algorithm,
 * or uses EMPTY when the entry is null. The actual send is deferred inside rxCompletable until
 * subscription.
 */
package com.bravenix.mail.compose.model.interactor

import com.bravenix.crypto.model.ProtectedCertificateEntry
import com.bravenix.remote.models.MessageProtection
import com.bravenix.remote.models.SendMessage
import com.bravenix.remote.usecases.SendMessageInteractor
import com.bravenix.remote.usecases.SendMessageInteractor.SendMessageWithHtmlContent
import io.reactivex.Completable
import kotlinx.coroutines.rx2.rxCompletable

class MailRxSendMessageInteractor(
    private val sendMessageInteractor: SendMessageInteractor
) : RxSendMessageInteractor {

    override fun sendMessage(
        from: String,
        sendMessage: SendMessage,
        protectedCertificateEntry: ProtectedCertificateEntry?
    ): Completable {
        // Protection is resolved when the call is made, before subscription
        val messageProtection = protectedCertificateEntry?.let {
            MessageProtection(
                it.certificateEntry.alias,
                it.password,
                it.certificateEntry.store.algorithm
            )
        } ?: MessageProtection.EMPTY
        // Every subscription reruns the send with the same precomputed protection, so
        // resubscribing after an error repeats the whole send.
        return rxCompletable {
            sendMessageInteractor.sendMessage(
                from,
                sendMessage,
                messageProtection
            )
        }
    }

    /**
     * This follows the same flow as the plain overload. Overload resolution picks it when the
     * argument's static type is SendMessageWithHtmlContent, and it forwards to the use case's
     * matching overload.
     */
    override fun sendMessage(
        from: String,
        sendMessage: SendMessageWithHtmlContent,
        protectedCertificateEntry: ProtectedCertificateEntry?
    ): Completable {
        // Protection is resolved when the call is made, before subscription
        val messageProtection = protectedCertificateEntry?.let {
            MessageProtection(
                it.certificateEntry.alias,
                it.password,
                it.certificateEntry.store.algorithm
            )
        } ?: MessageProtection.EMPTY
        return rxCompletable {
            sendMessageInteractor.sendMessage(
                from,
                sendMessage,
                messageProtection
            )
        }
    }
}
