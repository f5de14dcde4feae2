/*
 * Fixed XML body of a calendar-query REPORT. It asks for every VEVENT with both its etag and its
 * full calendar data, so one request lists and downloads a whole calendar.
 */
package com.bravenix.calendar.remote.reports

/**
 * calendar-query for every event of a calendar, with etags and calendar data.
 */
class CalendarQueryReport : CalendarQuery() {
    override fun toXml(): String {
        // The VEVENT comp-filter has no time-range, so no event is excluded. The body takes no
        // parameters, so nothing needs escaping.
        return "<?xml version=\"1.0\" encoding=\"utf-8\" ?>\n" +
                "<c:calendar-query xmlns:d=\"DAV:\" xmlns:c=\"urn:ietf:params:xml:ns:caldav\">\n" +
                "  <d:prop>\n" +
                "    <d:getetag />\n" +
                "    <c:calendar-data />\n" +
                "  </d:prop>\n" +
                "  <c:filter>\n" +
                "    <c:comp-filter name=\"VCALENDAR\">\n" +
                "      <c:comp-filter name=\"VEVENT\" />\n" +
                "    </c:comp-filter>\n" +
                "  </c:filter>\n" +
                "</c:calendar-query>"
    }
}
