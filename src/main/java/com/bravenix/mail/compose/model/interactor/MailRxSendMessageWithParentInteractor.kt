/*
 * Adapts SendMessageWithParentInteractor to RxJava for sending a message tied to a parent. It
 * first turns the optional certificate entry into a MessageProtection and then forwards everything
 * in one call. Both steps run inside rxCompletable, so they happen on each subscription and any
 * exception becomes the Completable's error.
 */
package com.bravenix.mail.compose.model.interactor

import com.bravenix.crypto.model.ProtectedCertificateEntry
import com.bravenix.remote.models.MessageProtection
import com.bravenix.remote.models.ParentInfo
import com.bravenix.remote.models.SendMessage
import com.bravenix.remote.usecases.SendMessageWithParentInteractor
import io.reactivex.Completable
import kotlinx.coroutines.rx2.rxCompletable

class MailRxSendMessageWithParentInteractor(
    private val sendMessageWithParentInteractor: SendMessageWithParentInteractor
) : RxSendMessageWithParentInteractor {

    override fun sendMessage(
        from: String,
        parent: ParentInfo,
        message: SendMessage,
        protectedCertificateEntry: ProtectedCertificateEntry?
    ): Completable = rxCompletable {
        // With no certificate entry the send uses MessageProtection.EMPTY. Otherwise the entry's
        // alias, its password and its store's algorithm form the protection.
        val protection = protectedCertificateEntry?.let {
            MessageProtection(
                it.certificateEntry.alias,
                it.password,
                it.certificateEntry.store.algorithm
            )
        } ?: MessageProtection.EMPTY
        sendMessageWithParentInteractor.sendMessage(from, parent, message, protection)
    }
}
