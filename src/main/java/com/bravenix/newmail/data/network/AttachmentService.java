package com.bravenix.newmail.data.network;

import com.bravenix.newmail.models.attachment.AttachmentContent;

import f.b.d0;

/**
 * Abstraction layer that provides communication with remote attachment storage.
 */
public interface AttachmentService {
    /**
     * Provides attachment content.
     * @param attachmentId identifies the attachment
     * @return single emitting the {@link AttachmentContent}
     */
    d0<AttachmentContent> getAttachmentContent(long attachmentId);
}
