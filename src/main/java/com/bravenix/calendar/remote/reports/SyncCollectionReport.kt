/*
 * Builds a sync-collection REPORT body that asks for the etags of the members changed since the
 * given token.
 */
package com.bravenix.calendar.remote.reports

/**
 * sync-collection REPORT: the members changed or removed since syncToken.
 */
class SyncCollectionReport(val syncToken: String) : CalendarQuery() {
    override fun toXml(): String {
        // The token goes into element text, so &, < and > are escaped, with & first so the added
        // entities are not escaped twice.
        val escapedToken = syncToken.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        return "<?xml version=\"1.0\" encoding=\"utf-8\" ?>\n" +
                "<d:sync-collection xmlns:d=\"DAV:\">\n" +
                "  <d:sync-token>$escapedToken</d:sync-token>\n" +
                "  <d:sync-level>1</d:sync-level>\n" +
                "  <d:prop>\n" +
                "    <d:getetag />\n" +
                "  </d:prop>\n" +
                "</d:sync-collection>"
    }
}
