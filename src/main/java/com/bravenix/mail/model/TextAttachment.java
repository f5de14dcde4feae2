/*
 * Attachment held entirely in memory as text, where the content string is the stored data. Every
 * other field is a constant: inline disposition, a text/calendar MIME type, fixed names, zero ids,
 * an empty file path and no structure.
 */
package com.bravenix.mail.model;

import com.bravenix.mail.model.structure.Structure;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

public class TextAttachment implements com.bravenix.newmail.models.attachment.Attachment, Serializable {
    private final String contentId;
    private final String content;

    public TextAttachment(String contentId, String content) {
        this.contentId = contentId;
        this.content = content;
    }

    @Override
    public String getContentId() {
        return contentId;
    }

    @Override
    public String getDisposition() {
        return "inline";
    }

    @Override
    public String getFilePath() {
        return "";
    }

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public long getMessageId() {
        return 0;
    }

    @Override
    public String getMime() {
        return "text/calendar";
    }

    @Override
    public String getName() {
        return "text_attachment";
    }

    @Override
    public String getNameNormalized() {
        return "text_attachment_normalized";
    }

    @Override
    public long getSize() {
        // Counts UTF-8 bytes, not characters, so content "é" gives 2. Null content throws here.
        return content.getBytes(StandardCharsets.UTF_8).length;
    }

    @Override
    public String getStoredData() {
        return content;
    }

    @Override
    public Structure structure() {
        return null;
    }
}
