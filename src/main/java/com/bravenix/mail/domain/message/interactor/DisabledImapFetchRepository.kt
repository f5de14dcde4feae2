package com.bravenix.mail.domain.message.interactor

/**
 * IMAP fetches every type of part.
 */
class DisabledImapFetchRepository : DisabledFetchRepository {
    override fun disabledTypes(): Set<String> = emptySet()
}
