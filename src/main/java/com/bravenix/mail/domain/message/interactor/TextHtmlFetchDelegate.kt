/*
 * Fetches only parts whose MIME type is exactly text/html and wraps the result in a TextResponse,
 * in the same way as the general text delegate.
 */
package com.bravenix.mail.domain.message.interactor

import com.bravenix.mail.domain.message.interactor.response.BodyResponse
import com.bravenix.mail.domain.message.interactor.response.TextResponse
import com.bravenix.mail.model.structure.Structure
import com.bravenix.mail.protocol.repo.entities.folder.CoreFolder
import com.bravenix.mail.protocol.repo.entities.message.CoreMessage

class TextHtmlFetchDelegate : FetchDelegate {

    /**
     * Exact equality means a type with parameters or different letter case does not match here.
     */
    override fun canHandle(structure: Structure): Boolean =
        structure.mimeType == "text/html"

    override fun handle(structure: Structure, coreMessage: CoreMessage, coreFolder: CoreFolder): BodyResponse =
        TextResponse(structure, ImapFetchResponse(coreFolder.fetchImapPart(coreMessage, structure)))

    override fun fetchType(): String = "text/html"
}
