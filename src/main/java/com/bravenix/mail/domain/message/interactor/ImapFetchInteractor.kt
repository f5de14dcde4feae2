/*
 * Implements FetchInteractor by building a CompositeImapFetch, given the DisabledFetchRepository,
 * with four delegates for HTML text, text, inline and attachment parts, then forwarding each fetch
 * to it.
 */
package com.bravenix.mail.domain.message.interactor

import com.bravenix.mail.domain.message.interactor.response.BodyResponse
import com.bravenix.mail.model.structure.Structure
import com.bravenix.mail.protocol.repo.entities.folder.CoreFolder
import com.bravenix.mail.protocol.repo.entities.message.CoreMessage

import io.reactivex.Maybe

class ImapFetchInteractor(disabledFetchRepository: DisabledFetchRepository) : FetchInteractor {

    private val compositeFetch: CompositeImapFetch

    init {
        // Delegates are registered once, at construction, in this order.
        compositeFetch = CompositeImapFetch(disabledFetchRepository).apply {
            add(TextHtmlFetchDelegate())
            add(TextFetchDelegate())
            add(InlineFetchDelegate())
            add(AttachmentFetchDelegate())
        }
    }

    override fun fetch(structure: Structure, coreFolder: CoreFolder,
                       coreMessage: CoreMessage): Maybe<BodyResponse> {
        // Arguments are reordered to match handle's message-before-folder parameter order.
        return compositeFetch.handle(structure, coreMessage, coreFolder)
    }
}
