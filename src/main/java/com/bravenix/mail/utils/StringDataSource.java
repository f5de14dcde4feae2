/*
 * Exposes a string held in a StringBuilder as a javax.activation DataSource. Each read returns a
 * fresh UTF-8 byte stream of the current text, and each output stream decodes written bytes back
 * into the same builder, so writes show up in later reads.
 */
package com.bravenix.mail.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import javax.activation.DataSource;

public class StringDataSource implements DataSource {
    private final String name;
    private final String contentType;
    private final StringBuilder value;

    public StringDataSource(String name, String contentType, String value) {
        this.name = name;
        this.contentType = contentType;
        // Copied into a builder so output streams can append to it; a null value makes the
        // StringBuilder constructor throw NullPointerException.
        this.value = new StringBuilder(value);
    }

    @Override
    public String getContentType() {
        return contentType;
    }

    @Override
    public InputStream getInputStream() {
        // Each call encodes a snapshot, so a stream already returned does not see later writes.
        return new ByteArrayInputStream(value.toString().getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public OutputStream getOutputStream() {
        return new OutputStream() {
            // Each returned stream has its own buffer, which holds the bytes of one character
            // until all of them have arrived.
            private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

            @Override
            public void write(int i) {
                // Written bytes are decoded as UTF-8 once a full character has arrived.
                pending.write(i);
                byte[] b = pending.toByteArray();
                int lead = b[0] & 0xFF;
                // The first byte fixes the length: below 0xC0 one byte, 0xC0–0xDF two, 0xE0–0xEF
                // three, otherwise four; for example 0xE2 waits for two more bytes before
                // decoding.
                int need = lead < 0xC0 ? 1 : lead < 0xE0 ? 2 : lead < 0xF0 ? 3 : 4;
                if (b.length >= need) {
                    value.append(new String(b, StandardCharsets.UTF_8));
                    pending.reset();
                }
            }
        };
    }
}
