package com.bravenix.mail.domain.message.interactor

/**
 * Over IMAP every part can be fetched: no type is disabled.
 */
class DisabledImapFetchRepository : DisabledFetchRepository {
    private val disabled = emptySet<String>()

    override fun isDisabled(fetchType: String) = fetchType in disabled
}
