package com.bravenix.remote.usecases

import com.bravenix.remote.models.MessageProtection
import com.bravenix.remote.models.ParentInfo
import com.bravenix.remote.models.SendMessage

/**
 * Unlike the draft interface, parentInfo and messageProtection have no defaults here.
 */
interface SendMessageWithParentInteractor {

    /**
     * Allows sending message with a parent message
     *
     * @param message - [SendMessage] object
     * @param parentInfo - [ParentInfo] object
     */
    suspend fun sendMessage(
        from: String,
        parentInfo: ParentInfo,
        message: SendMessage,
        messageProtection: MessageProtection
    )
}
