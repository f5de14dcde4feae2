/*
 * Declares a single-method source of Long identifiers.
 */
package com.bravenix.remote.repositories

interface UuidProvider {
    fun longUuid(): Long
}
