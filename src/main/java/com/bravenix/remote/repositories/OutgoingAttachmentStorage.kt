package com.bravenix.remote.repositories

import com.bravenix.remote.models.Attachment
import com.bravenix.remote.models.MessageReference

/**
 * Keeps local copies of the attachments of messages waiting in the Outgoing folder.
 */
interface OutgoingAttachmentStorage {
    /**
     * Copies the attachments under the outgoing message and returns them pointing at the copies.
     */
    fun saveAttachmentsToOutgoing(messageRef: MessageReference, attachments: List<Attachment>): List<Attachment>

    /**
     * Copies the given attachment sections of a parent message under the outgoing message.
     */
    fun copyAttachmentsToOutgoing(
        from: String,
        parentRef: MessageReference,
        includeAttachmentsSections: List<String>,
        messageRef: MessageReference
    ): List<Attachment>
}
