/*
 * Read-only carrier for a message body's content type, its plain, HTML and short text, and its
 * attachments.
 */
package com.bravenix.mail.model;

import java.util.List;

public class MessageBodyInfo {
    private String contentType;
    private String plainText;
    private String textHtml;
    private String shortText;
    private List<com.bravenix.newmail.models.attachment.Attachment> attachments;

    public MessageBodyInfo(String contentType, String plainText, String textHtml, String shortText,
                           List<com.bravenix.newmail.models.attachment.Attachment> attachments) {
        this.contentType = contentType;
        this.plainText = plainText;
        this.textHtml = textHtml;
        this.shortText = shortText;
        // Keeps the caller's list itself, and getAttachments returns that same list, so changes
        // made through either side show in both. Nulls are stored and returned as given.
        this.attachments = attachments;
    }

    public List<com.bravenix.newmail.models.attachment.Attachment> getAttachments() {
        return attachments;
    }

    public String getContentType() {
        return contentType;
    }

    public String getPlainText() {
        return plainText;
    }

    public String getShortText() {
        return shortText;
    }

    public String getTextHtml() {
        return textHtml;
    }
}
