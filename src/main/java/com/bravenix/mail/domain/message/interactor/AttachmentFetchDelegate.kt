/*
 * Serves body parts marked as attachments: canHandle checks the part's disposition, and handle
 * fetches the part through the folder, wraps its bytes in an ImapFetchResponse and returns them as
 * a StreamResponse.
 */
package com.bravenix.mail.domain.message.interactor

import com.bravenix.mail.domain.message.interactor.response.BodyResponse
import com.bravenix.mail.domain.message.interactor.response.StreamResponse
import com.bravenix.mail.model.structure.Structure
import com.bravenix.mail.protocol.repo.entities.folder.CoreFolder
import com.bravenix.mail.protocol.repo.entities.message.CoreMessage

import java.io.IOException

import javax.mail.MessagingException

/**
Delegate finds and responses with attachment.
 */
class AttachmentFetchDelegate : FetchDelegate {

    /**
     * Comparison ignores case, so "Attachment" also matches.
     */
    override fun canHandle(structure: Structure) = structure.disposition.equals(ATTACHMENT, true)

    @Throws(IOException::class, MessagingException::class)
    override fun handle(structure: Structure, coreMessage: CoreMessage, coreFolder: CoreFolder): BodyResponse {
        val bodyPart = coreFolder.fetchImapPart(coreMessage, structure)
        val fetchResponse = ImapFetchResponse(bodyPart)
        return StreamResponse(fetchResponse)
    }

    override fun fetchType() = ATTACHMENT

    companion object {
        const val ATTACHMENT = "attachment"
    }
}
