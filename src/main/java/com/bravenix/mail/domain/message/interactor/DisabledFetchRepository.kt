package com.bravenix.mail.domain.message.interactor

/**
 * Fetch types (FetchDelegate.fetchType) that must not be fetched from the server.
 */
interface DisabledFetchRepository {
    fun disabledTypes(): Set<String>
}
