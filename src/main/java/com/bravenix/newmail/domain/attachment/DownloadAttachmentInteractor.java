/*
 * Resolves an attachment id to an intent; the Maybe may complete without one.
 */
package com.bravenix.newmail.domain.attachment;

import com.bravenix.newmail.models.attachment.AttachmentIntent;

import io.reactivex.Maybe;

public interface DownloadAttachmentInteractor {
  Maybe<AttachmentIntent> getIntentForAttachment(int attachmentId);
}
