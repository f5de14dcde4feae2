package com.bravenix.remote

import com.bravenix.remote.models.MessageProtection
import com.bravenix.remote.models.SendMessage
import com.bravenix.remote.models.mail.DataInfo
import com.bravenix.remote.models.mail.Message
import com.bravenix.remote.models.smtp.Session

/**
 * Builds the outgoing Message for a reply, forward or draft from the new message and the parent's
 * body and attachments.
 */
interface ParentSendToMessageMapper {
    suspend fun mapMergeContent(
        from: String,
        session: Session,
        sendMessage: SendMessage,
        parentHtmlContent: String,
        parentAttachments: List<DataInfo>,
        messageProtection: MessageProtection
    ): Message

    suspend fun mapSeparateContent(
        from: String,
        session: Session,
        sendMessage: SendMessage,
        parentHtmlContent: String,
        parentAttachments: List<DataInfo>,
        messageProtection: MessageProtection
    ): Message
}
