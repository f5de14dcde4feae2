package com.bravenix.mail.utils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import javax.activation.DataSource;

/**
 * Holds the text in a growable buffer. Each getInputStream call encodes the current contents as
 * UTF-8, so it reflects everything written so far.
 */
public class StringDataSource implements DataSource {
    private final String name;
    private final String contentType;
    private final StringBuilder value;

    public StringDataSource(String name, String contentType, String value) {
        this.name = name;
        this.contentType = contentType;
        this.value = new StringBuilder(value);
    }

    @Override
    public String getContentType() {
        return contentType;
    }

    @Override
    public InputStream getInputStream() {
        return new ByteArrayInputStream(value.toString().getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public OutputStream getOutputStream() {
        return new OutputStream() {
            @Override
            public void write(int i) {
                // Each written byte is appended as one char, without decoding.
                value.append((char) i);
            }
        };
    }
}
