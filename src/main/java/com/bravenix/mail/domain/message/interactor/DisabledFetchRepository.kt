package com.bravenix.mail.domain.message.interactor

/**
 * Fetch types (a delegate's [FetchDelegate.fetchType]) whose parts are not loaded from the
 * server.
 */
interface DisabledFetchRepository {
    fun isDisabled(fetchType: String): Boolean
}
