/*
 * Abstracts an availability check whose result type T each implementation picks.
 */
package com.bravenix.ping

interface InternetAvailabilityRepository<out T> {
    fun available(): T
}
