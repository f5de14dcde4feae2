/*
 * Holds one Attachment given at construction and returns that same reference; the field can never
 * be reassigned.
 */
package com.bravenix.mail.compose.model;

import com.bravenix.newmail.models.attachment.Attachment;

public class AttachmentInfo {

    private final Attachment attachment;

    public AttachmentInfo(Attachment attachment) {
        this.attachment = attachment;
    }

    public Attachment getAttachment() {
        return attachment;
    }
}
