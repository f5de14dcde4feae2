/*
 * Fetches any text-typed MIME part from the IMAP folder and wraps the raw fetch result in a
 * TextResponse.
 */
package com.bravenix.mail.domain.message.interactor

import com.bravenix.mail.domain.message.interactor.response.BodyResponse
import com.bravenix.mail.domain.message.interactor.response.TextResponse
import com.bravenix.mail.model.structure.Structure
import com.bravenix.mail.protocol.repo.entities.folder.CoreFolder
import com.bravenix.mail.protocol.repo.entities.message.CoreMessage

class TextFetchDelegate : FetchDelegate {

    /**
     * A prefix match accepts text/plain, text/html and any other type starting with "text".
     */
    override fun canHandle(structure: Structure): Boolean =
        structure.mimeType.startsWith("text")

    override fun handle(structure: Structure, coreMessage: CoreMessage, coreFolder: CoreFolder): BodyResponse =
        TextResponse(structure, ImapFetchResponse(coreFolder.fetchImapPart(coreMessage, structure)))

    /**
     * This label is the broad "text", unlike the exact type that the html delegate reports.
     */
    override fun fetchType(): String = "text"
}
