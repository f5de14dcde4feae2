package com.bravenix.mail.domain.message

import com.bravenix.mail.model.message.FullMessage
import io.reactivex.Maybe

/**
 * The message to read or answer, with its body, as stored after a sync. A body that is not stored
 * yet is fetched first.
 */
interface ProvideMessageIntearctor {
    fun getMessage(accountId: Long, folderId: Long, uid: Long): Maybe<FullMessage>
}
