package com.bravenix.remote.usecases

import com.bravenix.remote.models.MessageProtection
import com.bravenix.remote.models.SendMessage

/**
 * Two overloads of sendMessage; the argument type decides whether HTML content is included.
 */
interface SendMessageInteractor {

    /**
     * Allows sending simple message without attachment and HTML content
     *
     * @param message - [SendMessage] object
     */
    suspend fun sendMessage(
        from: String,
        message: SendMessage,
        messageProtection: MessageProtection
    )

    /**
     * Allows sending message with HTML content
     *
     * @param message - [SendMessageWithHtmlContent] object
     */
    suspend fun sendMessage(
        from: String,
        message: SendMessageWithHtmlContent,
        messageProtection: MessageProtection
    )

    /**
     * Pairs a SendMessage with the HTML body; both values are required.
     */
    class SendMessageWithHtmlContent(
        val sendMessage: SendMessage,
        val html: String
    )

}
