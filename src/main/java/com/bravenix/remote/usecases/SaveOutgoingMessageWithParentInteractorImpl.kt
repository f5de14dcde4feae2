/*
 * Stores an outgoing message that may be tied to a parent message. When the parent info is not
 * EMPTY, it fetches the parent's remote attachment records and copies the parent's local
 * attachments into outgoing storage under the new reference. The caller's own attachments are
 * stored too, and all three lists are merged into the saved message. The parent link, keyed by
 * sender and the new id, is recorded only after the message itself is saved.
 */
package com.bravenix.remote.usecases

import com.bravenix.remote.models.Attachment
import com.bravenix.remote.models.MessageReference
import com.bravenix.remote.models.OutgoingMessageParent
import com.bravenix.remote.models.ParentInfo
import com.bravenix.remote.models.SendMessage
import com.bravenix.remote.repositories.AttachmentRepository
import com.bravenix.remote.repositories.OutgoingAttachmentStorage
import com.bravenix.remote.repositories.OutgoingRepository
import com.bravenix.remote.repositories.UuidProvider

class SaveOutgoingMessageWithParentInteractorImpl(
        private val outgoingRepository: OutgoingRepository,
        private val attachmentStorage: OutgoingAttachmentStorage,
        private val uuidProvider: UuidProvider,
        private val attachmentRepository: AttachmentRepository
) : SaveOutgoingMessageWithParentInteractor {

    override fun saveMessage(from: String, sendMessage: SendMessage, parentInfo: ParentInfo) {
        val outgoingMessageUid = uuidProvider.longUuid()
        val messageRef = MessageReference.create("Outgoing", outgoingMessageUid)

        // Both lists stay empty when there is no parent, so the merge below adds only the caller's
        // attachments.
        var remoteAttachments: List<Attachment> = emptyList()
        var savedParentAttachments: List<Attachment> = emptyList()
        if (parentInfo != ParentInfo.EMPTY) {
            remoteAttachments = attachmentRepository.remoteAttachmentsRecordsForMessageRef(from, parentInfo.messageReference, parentInfo.includeAttachmentsSections)
            savedParentAttachments = attachmentStorage.copyAttachmentsToOutgoing(from, parentInfo.messageReference, parentInfo.includeAttachmentsSections, messageRef)
        }

        val newLocalAttachments: List<Attachment> = attachmentStorage.saveAttachmentsToOutgoing(messageRef, sendMessage.attachments)

        val sendMessageResult: SendMessage = object : SendMessage by sendMessage {
            // The order is the caller's new attachments, then the copied parent attachments, then
            // the remote records.
            override val attachments: List<Attachment> = newLocalAttachments + savedParentAttachments + remoteAttachments
        }

        outgoingRepository.saveToOutgoing(from, sendMessageResult, outgoingMessageUid)

        // The link is skipped for EMPTY parent info and written only after the message exists
        // under this id.
        if (parentInfo != ParentInfo.EMPTY) {
            val outgoingMessageParent = object : OutgoingMessageParent {
                override val from: String = from
                override val outgoingMessageUid: Long = outgoingMessageUid
                override val parentRef: MessageReference = parentInfo.messageReference
            }

            outgoingRepository.saveOutgoingParent(outgoingMessageParent)
        }
    }
}
