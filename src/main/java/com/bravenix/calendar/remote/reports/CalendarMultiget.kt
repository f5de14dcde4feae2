/*
 * Builds a CalDAV calendar-multiget REPORT body that asks for the ETag and calendar data of each
 * listed resource href.
 */
package com.bravenix.calendar.remote.reports

class CalendarMultiget(val urls : List<String>) : CalendarQuery() {

    private fun fromList() : String {
        val sb = StringBuilder()
        for (url in urls) {
            // Example: a&b<c becomes a&amp;b&lt;c, so the href stays well-formed XML text.
            val escapedUrl = url.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
            sb.append("<href>$escapedUrl</href>\n")
        }

        return sb.toString()
    }

    override fun toXml(): String {
        // The default namespace is DAV:, so the unprefixed prop, getetag and href elements are
        // DAV: elements. An empty urls list gives a body with no href elements.
        return "<c:calendar-multiget xmlns=\"DAV:\" xmlns:c=\"urn:ietf:params:xml:ns:caldav\">\n" +
                "  <prop>\n" +
                "    <getetag />\n" +
                "    <c:calendar-data />\n" +
                "  </prop>\n" +
                fromList() + "</c:calendar-multiget>"
    }

}
