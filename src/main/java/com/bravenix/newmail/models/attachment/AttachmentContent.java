/*
 * Pairs an open InputStream with a size value so both travel together. close delegates to the
 * stream, so whoever holds this object should close it, for example with try-with-resources.
 */
package com.bravenix.newmail.models.attachment;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * Content of {@link Attachment}
 */
public class AttachmentContent implements Closeable {
    private final InputStream content;
    /**
     * Not checked against the stream; whatever the caller passed in is returned unchanged.
     */
    private final long size;

    public AttachmentContent(InputStream content, long size) {
        this.content = content;
        this.size = size;
    }

    /**
     * After processing the content should be closed
     */
    @Override
    public void close() throws IOException {
        content.close();
    }

    public InputStream getContent() {
        return content;
    }

    public long getSize() {
        return size;
    }
}
