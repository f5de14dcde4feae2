package com.bravenix.remote.usecases

import com.bravenix.remote.models.MessageProtection
import com.bravenix.remote.models.ParentInfo
import com.bravenix.remote.models.SendMessage

/**
 * Defaults let callers save a draft with no parent and no protection; the returned Long identifies
 * the saved draft.
 */
interface SendMessageDraftInteractor {

    /**
     * Allows saving draft message with attachment and HTML content
     *
     * @param message - [SendMessage] object
     * @param parentInfo - [ParentInfo] object
     */
    suspend fun sendDraftMessage(
        from: String,
        parentInfo: ParentInfo = ParentInfo.EMPTY,
        message: SendMessage,
        messageProtection: MessageProtection = MessageProtection.EMPTY
    ): Long
}
