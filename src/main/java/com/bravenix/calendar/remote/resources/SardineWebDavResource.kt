/*
 * Adapts a Sardine WebDAV resource to the app's DavResource view, with an empty string wherever a
 * property is absent. Subclasses can read the wrapped resource directly.
 */
package com.bravenix.calendar.remote.resources

import com.bravenix.calendar.remote.connection.SardineClient
import javax.xml.namespace.QName

/**
 * [DavResource] read from a WebDAV client resource; the name is the last segment of its href.
 */
open class SardineWebDavResource(protected val davResource: com.thegrizzlylabs.sardineandroid.DavResource) : DavResource {
    /**
     * Trailing slashes are trimmed first, so the href /cal/home/ gives the name home rather than
     * an empty name.
     */
    override fun name(): String = davResource.href.trimEnd('/').substringAfterLast('/')
    override fun calendarUrl(): String = davResource.href
    override fun etag(): String = davResource.etag ?: ""
    override fun content(): String = ""
    /**
     * Only a 404 status on the response marks the member as removed.
     */
    override fun isDeleted(): Boolean = davResource.statusCode == 404
    override fun isDavCollection(): Boolean = davResource.isDirectory
    override fun displayName(): String = davResource.displayName ?: ""
    /**
     * The ctag and the colour come from custom properties, each keyed by namespace and local name.
     */
    override fun ctag(): String =
        davResource.customPropsNS[QName(SardineClient.CS_CALDAV_NAMESPACE, "getctag")] ?: ""
    override fun color(): String =
        davResource.customPropsNS[QName(SardineClient.APPLE_CALDAV_NAMESPACE, "calendar-color")] ?: ""
}
