/*
 * Contract for building a mail message from a send request, an SMTP session, already loaded
 * attachment info and a sender address.
 */
package com.bravenix.remote

import com.bravenix.remote.models.SendMessage
import com.bravenix.remote.models.mail.DataInfo
import com.bravenix.remote.models.mail.Message
import com.bravenix.remote.models.smtp.Session

interface SendToMessageMapper {
    suspend fun map(
        session: Session,
        sendMessage: SendMessage,
        loadedAttachmentsInfo: List<DataInfo>,
        from: String
    ): Message
}
