package com.bravenix.newmail.data.network;

import com.bravenix.newmail.models.attachment.AttachmentContent;

import io.reactivex.Single;

/**
 * Abstraction layer that provides communication with remote attachment storage.
 */
public interface AttachmentService {
    /**
     * Provides attachment content.
     * @param attachmentId identifies the attachment
     * @return single emitting the {@link AttachmentContent}
     */
    Single<AttachmentContent> getAttachmentContent(long attachmentId);
}
