/*
 * Stores a new outgoing message. It draws a fresh long id and builds an Outgoing reference from
 * it. It copies the message's attachments into outgoing storage under that reference, then saves
 * the message under the same id.
 */
package com.bravenix.remote.usecases

import com.bravenix.remote.models.Attachment
import com.bravenix.remote.models.MessageReference
import com.bravenix.remote.models.SendMessage
import com.bravenix.remote.repositories.OutgoingAttachmentStorage
import com.bravenix.remote.repositories.OutgoingRepository
import com.bravenix.remote.repositories.UuidProvider

class SaveOutgoingMessageInteractorImpl(
        private val outgoingRepository: OutgoingRepository,
        private val uuidProvider: UuidProvider,
        private val attachmentStorage: OutgoingAttachmentStorage
) : SaveOutgoingMessageInteractor {

    override fun saveMessage(from: String, sendMessage: SendMessage) {
        val outgoingMessageUid = uuidProvider.longUuid()
        val messageRef = MessageReference.create("Outgoing", outgoingMessageUid)

        val newLocalAttachments: List<Attachment> = attachmentStorage.saveAttachmentsToOutgoing(messageRef, sendMessage.attachments)

        // Every member is delegated to the caller's message except attachments, so the saved
        // message lists the stored copies instead of the originals.
        val sendMessageFinal: SendMessage = object : SendMessage by sendMessage {
            override val attachments: List<Attachment> = newLocalAttachments
        }

        outgoingRepository.saveToOutgoing(from, sendMessageFinal, outgoingMessageUid)
    }
}
