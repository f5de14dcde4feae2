package com.bravenix.mail.domain.message

import io.reactivex.Single

/**
 * Asks the body-fetch service for one message and answers with what it reports back. The
 * answers arrive as broadcasts, so a callback is registered for as long as fetches are wanted.
 */
interface MessageFetcher {
    fun fetch(folderId: Long, uid: Long): Single<MessageFetchInfo>

    fun registerCallback()

    fun unregisterCallback()
}
