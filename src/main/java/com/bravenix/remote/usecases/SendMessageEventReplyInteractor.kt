package com.bravenix.remote.usecases

import com.bravenix.remote.models.EventResponseType
import com.bravenix.remote.models.MessageReference

/**
 * Replies to the event held in parentMessage on behalf of the account in from.
 */
interface SendMessageEventReplyInteractor {

    /**
     * Allows sending calendar event reply message.
     *
     * @param from - login by email
     * @param parentMessage - reference to the message with the event
     * @param responseType - type of the reply
     */
    suspend fun sendMessage(
        from: String,
        responseType: EventResponseType,
        parentMessage: MessageReference
    )
}
