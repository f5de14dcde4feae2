/*
 * Immutable record of a file's display name, location and MIME type.
 */
package com.bravenix.newmail.models.system;

import java.io.File;

public class FileInfo {
    private final String name;
    private final File location;
    private final String mimeType;

    public FileInfo(String name, File location, String mimeType) {
        this.name = name;
        this.location = location;
        this.mimeType = mimeType;
    }

    public File getLocation() {
        return location;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getName() {
        // A null name falls back to the file's own name, so location /tmp/a.pdf gives a.pdf; in
        // that case location must be non-null.
        return name == null ? location.getName() : name;
    }
}
