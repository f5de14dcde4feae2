/*
 * Resolves a domain to a single host name string for the given lookup type.
 */
package com.bravenix.calendar.remote.discover

interface Lookup {
    fun lookup(domain: String, type: LookupType) : String
}
