/*
 * Exposes a Sardine DavPrincipal's display name, with its value as the principal URL.
 */
package com.bravenix.calendar.remote.resources

class SardineDavPrincipal(private val davPrincipal: com.thegrizzlylabs.sardineandroid.DavPrincipal) : DavPrincipal {
    override fun displayname(): String = davPrincipal.displayName
    override fun principalUrl(): String = davPrincipal.value
}
