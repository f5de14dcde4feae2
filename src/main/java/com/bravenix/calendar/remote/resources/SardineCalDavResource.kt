/*
 * Adapts a Sardine DavResource to CalDAV: it treats only calendars as collections and reads every
 * other resource's content from its calendar-data property.
 */
package com.bravenix.calendar.remote.resources

import com.bravenix.calendar.remote.connection.SardineClient
import com.thegrizzlylabs.sardineandroid.DavResource

import javax.xml.namespace.QName

class SardineCalDavResource(davResource: DavResource) : SardineWebDavResource(davResource) {

    override fun content(): String {
        // Collections have no body, and a missing property map or property yields an empty string.
        return if (isDavCollection()) "" else davResource.customPropsNS?.get(QName(SardineClient.CALDAV_NAMESPACE, "calendar-data", SardineClient.CALDAV_CUSTOM_PREFIX)).orEmpty()
    }

    override fun isDavCollection(): Boolean {
        val calendarPropertyName = QName(SardineClient.CALDAV_NAMESPACE, "calendar", SardineClient.CALDAV_CUSTOM_PREFIX)
        return davResource.resourceTypes.contains(calendarPropertyName) && super.isDavCollection()
    }
}
