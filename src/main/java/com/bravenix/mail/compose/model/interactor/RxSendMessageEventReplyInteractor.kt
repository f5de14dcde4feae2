/*
 * Declares an RxJava contract for replying to an event message with a chosen EventResponseType and
 * a reference to the original message.
 */
package com.bravenix.mail.compose.model.interactor

import com.bravenix.remote.models.EventResponseType
import com.bravenix.remote.models.MessageReference
import io.reactivex.Completable

interface RxSendMessageEventReplyInteractor {

    fun sendMessage(
        from: String,
        eventResponseType: EventResponseType,
        parentMessage: MessageReference
    ): Completable
}
