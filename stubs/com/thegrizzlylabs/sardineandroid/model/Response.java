// Stand-in for sardine-android (not on Maven Central): one <response> of a multistatus answer.
package com.thegrizzlylabs.sardineandroid.model;

import java.util.ArrayList;
import java.util.List;

public class Response {
    private String href;
    private String status;
    private final List<Propstat> propstat = new ArrayList<>();

    public String getHref() { return href; }
    public void setHref(String href) { this.href = href; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public List<Propstat> getPropstat() { return propstat; }

    /** The code of a status line such as "HTTP/1.1 404 Not Found"; 0 when there is none. */
    public static int statusCode(String statusLine) {
        if (statusLine == null) return 0;
        String[] parts = statusLine.trim().split(" ");
        try {
            return parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
