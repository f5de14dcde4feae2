package com.bravenix.newmail.domain.sync

import com.bravenix.mail.model.message.FullMessage
import io.reactivex.Observable

/**
 * Finds avatars for the senders of a message in the contact sources.
 */
interface GetAvatarFromSourcesInteractor {
    fun loadAvatarForUid(message: FullMessage): Observable<FullMessage>
}
