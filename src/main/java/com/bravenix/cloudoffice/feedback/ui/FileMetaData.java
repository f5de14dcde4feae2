/*
 * Immutable record of a file's display name, size, uri string and mime type as returned by
 * StorageRepository; the presenter converts it to FeedbackFileInfo and does not use the mime type.
 */
package com.bravenix.cloudoffice.feedback.ui;

public class FileMetaData {
    private final String displayName;
    private final long size;
    private final String uri;
    private final String mime;

    public FileMetaData(String displayName, long size, String uri, String mime) {
        this.displayName = displayName;
        this.size = size;
        this.uri = uri;
        this.mime = mime;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getMime() {
        return mime;
    }

    public long getSize() {
        return size;
    }

    public String getUri() {
        return uri;
    }
}
