/*
 * Wraps the suspend event-reply sender in rxCompletable. The reply is sent only when the
 * Completable is subscribed, once per subscription, and the Completable completes when the call
 * returns or errors if it throws.
 */
package com.bravenix.mail.compose.model.interactor

import com.bravenix.remote.models.EventResponseType
import com.bravenix.remote.models.MessageReference
import com.bravenix.remote.usecases.SendMessageEventReplyInteractor
import io.reactivex.Completable
import kotlinx.coroutines.rx2.rxCompletable

class MailRxSendMessageEventReplyInteractor(
    private val sendMessageEventReplyInteractor: SendMessageEventReplyInteractor
) : RxSendMessageEventReplyInteractor {

    override fun sendMessage(
        from: String,
        eventResponseType: EventResponseType,
        parentMessage: MessageReference
    ): Completable = rxCompletable {
        sendMessageEventReplyInteractor.sendMessage(from, eventResponseType, parentMessage)
    }
}
