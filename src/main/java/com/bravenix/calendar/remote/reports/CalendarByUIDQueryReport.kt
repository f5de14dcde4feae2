package com.bravenix.calendar.remote.reports

class CalendarByUIDQueryReport(val UID : String) : CalendarQuery() {
    override fun toXml(): String {
        // Ampersands are replaced first; otherwise the & in &lt; and &gt; would be escaped again.
        // Quotes are left as is because the UID is element text.
        val escapedUid = UID.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        // Under CalDAV, the i;octet collation compares bytes exactly, so the UID match is
        // case-sensitive.
        return "<?xml version=\"1.0\" encoding=\"utf-8\" ?>\n" +
                "<c:calendar-query xmlns:d=\"DAV:\" xmlns:c=\"urn:ietf:params:xml:ns:caldav\">\n" +
                "  <d:prop>\n" +
                "    <c:calendar-data />\n" +
                "    <d:getetag />\n" +
                "  </d:prop>\n" +
                "<c:filter>\n" +
                "   <c:comp-filter name=\"VCALENDAR\">\n" +
                "         <c:comp-filter name=\"VEVENT\">\n" +
                "           <c:prop-filter name=\"UID\">\n" +
                "             <c:text-match collation=\"i;octet\"\n" +
                "             >$escapedUid</c:text-match>\n" +
                "           </c:prop-filter>\n" +
                "         </c:comp-filter>\n" +
                "       </c:comp-filter>\n" +
                " </c:filter>\n" +
                "</c:calendar-query>"
    }
}
