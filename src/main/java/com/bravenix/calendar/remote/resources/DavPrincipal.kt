/*
 * A principal seen as its display name and address.
 */
package com.bravenix.calendar.remote.resources

interface DavPrincipal {
    fun displayname(): String
    fun principalUrl(): String
}
