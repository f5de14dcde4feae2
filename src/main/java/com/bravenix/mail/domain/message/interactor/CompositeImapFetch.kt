package com.bravenix.mail.domain.message.interactor

import com.bravenix.mail.domain.message.interactor.response.BodyResponse
import com.bravenix.mail.model.structure.Structure
import com.bravenix.mail.protocol.repo.entities.folder.CoreFolder
import com.bravenix.mail.protocol.repo.entities.message.CoreMessage
import io.reactivex.Maybe

/**
 * Hands a part to the first added delegate that can handle it and whose type is not disabled; a
 * part no delegate takes completes empty. The fetch runs on subscription.
 */
class CompositeImapFetch(private val disabledFetchRepository: DisabledFetchRepository) : CompositeFetch {

    private val delegates = mutableListOf<FetchDelegate>()

    override fun add(delegate: FetchDelegate) {
        delegates += delegate
    }

    override fun handle(structure: Structure, coreMessage: CoreMessage, coreFolder: CoreFolder): Maybe<BodyResponse> =
        Maybe.defer {
            val disabled = disabledFetchRepository.disabledTypes()
            delegates.firstOrNull { it.canHandle(structure) && it.fetchType() !in disabled }
                ?.let { delegate -> Maybe.fromCallable { delegate.handle(structure, coreMessage, coreFolder) } }
                ?: Maybe.empty()
        }
}
