package com.bravenix.newmail.domain.sync

import com.bravenix.mail.model.message.FullMessage
import io.reactivex.Maybe
import io.reactivex.Observable

/**
 * Finds avatars for the senders of a message in the contact sources.
 */
interface GetAvatarFromSourcesInteractor {
    fun loadAvatarForUid(message: FullMessage): Observable<FullMessage>

    /** Avatar URI of one contact address, empty when no source knows it. */
    fun getAvatarForContact(email: String): Maybe<String>
}
