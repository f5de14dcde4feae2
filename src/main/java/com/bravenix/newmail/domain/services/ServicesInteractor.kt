package com.bravenix.newmail.domain.services

/**
 * Checks whether a platform service (named by its class, e.g. GoogleServices) can be used.
 */
interface ServicesInteractor {

    fun available(serviceName: String): ServicesStatus
}
