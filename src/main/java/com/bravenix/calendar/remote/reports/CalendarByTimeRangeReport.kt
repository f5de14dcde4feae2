/*
 * Builds the XML body of a CalDAV calendar-query REPORT. It filters VEVENTs by a time-range start
 * and asks only for etags, and the parent class turns the answer into resources.
 */
package com.bravenix.calendar.remote.reports

/**
 * calendar-query for the events that end after date (yyyyMMddTHHmmssZ), with their etags.
 */
class CalendarByTimeRangeReport(val date: String) : CalendarQuery() {
    override fun toXml(): String {
        // The date sits inside a quoted attribute, so &, < and the quote are escaped. & goes
        // first, or the &lt; and &quot; it adds would be escaped again.
        val escapedDate = date.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;")
        return "<?xml version=\"1.0\" encoding=\"utf-8\" ?>\n" +
                "<c:calendar-query xmlns:d=\"DAV:\" xmlns:c=\"urn:ietf:params:xml:ns:caldav\">\n" +
                "  <d:prop>\n" +
                "    <d:getetag />\n" +
                "  </d:prop>\n" +
                "  <c:filter>\n" +
                "    <c:comp-filter name=\"VCALENDAR\">\n" +
                "      <c:comp-filter name=\"VEVENT\">\n" +
                "        <c:time-range start=\"$escapedDate\" />\n" +
                "      </c:comp-filter>\n" +
                "    </c:comp-filter>\n" +
                "  </c:filter>\n" +
                "</c:calendar-query>"
    }
}
