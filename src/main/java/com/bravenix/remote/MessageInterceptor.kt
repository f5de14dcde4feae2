package com.bravenix.remote

import com.bravenix.remote.models.MessageProtection
import com.bravenix.remote.models.mail.Message

/**
 * Changes an outgoing message before it is sent (signing, encryption).
 */
interface MessageInterceptor {
    suspend fun intercept(
        from: String,
        to: List<String>,
        message: Message,
        messageProtection: MessageProtection
    ): Message

    /**
     * Passes the message through unchanged.
     */
    object EMPTY : MessageInterceptor {
        override suspend fun intercept(
            from: String,
            to: List<String>,
            message: Message,
            messageProtection: MessageProtection
        ): Message = message
    }
}
