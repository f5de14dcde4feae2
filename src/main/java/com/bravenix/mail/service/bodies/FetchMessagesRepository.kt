package com.bravenix.mail.service.bodies

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Loads message bodies from the server: all not yet loaded in a folder, or one message's.
 */
interface FetchMessagesRepository {

    fun fetch(folderId: Long): Completable

    fun singleFetch(folderId: Long, uid: Long): Single<FetchResult>
}
