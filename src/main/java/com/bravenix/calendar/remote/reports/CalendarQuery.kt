/*
 * Base for REPORT bodies whose multistatus answer becomes a list of the WebDAV client's resources.
 * Subclasses only supply toXml.
 */
package com.bravenix.calendar.remote.reports

import com.thegrizzlylabs.sardineandroid.DavResource
import com.thegrizzlylabs.sardineandroid.model.Multistatus
import com.thegrizzlylabs.sardineandroid.report.SardineReport

/**
 * A CalDAV REPORT whose answer is a list of resources.
 */
abstract class CalendarQuery : SardineReport<CalendarQueryResult>() {
    /**
     * Maps one resource to each response element, keeping the server's order.
     */
    override fun fromMultistatus(multistatus: Multistatus): CalendarQueryResult =
        CalendarQueryResult(multistatus.response.map { DavResource(it) })
}

class CalendarQueryResult(val resources: List<DavResource>)
