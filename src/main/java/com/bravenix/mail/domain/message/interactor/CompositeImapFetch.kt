package com.bravenix.mail.domain.message.interactor

import com.bravenix.mail.domain.message.interactor.response.BodyResponse
import com.bravenix.mail.model.structure.Structure
import com.bravenix.mail.protocol.repo.entities.folder.CoreFolder
import com.bravenix.mail.protocol.repo.entities.message.CoreMessage
import io.reactivex.Maybe

/**
 * Hands a part to the first delegate, in the order added, that can handle it. Nothing is fetched
 * when no delegate fits or its fetch type is disabled.
 */
class CompositeImapFetch(private val disabledFetchRepository: DisabledFetchRepository) : CompositeFetch {
    private val delegates = mutableListOf<FetchDelegate>()

    override fun add(delegate: FetchDelegate) {
        delegates.add(delegate)
    }

    override fun handle(structure: Structure, coreMessage: CoreMessage, coreFolder: CoreFolder): Maybe<BodyResponse> =
        Maybe.defer {
            val delegate = delegates.firstOrNull { it.canHandle(structure) }
            if (delegate == null || disabledFetchRepository.isDisabled(delegate.fetchType())) {
                Maybe.empty()
            } else {
                Maybe.fromCallable { delegate.handle(structure, coreMessage, coreFolder) }
            }
        }
}
