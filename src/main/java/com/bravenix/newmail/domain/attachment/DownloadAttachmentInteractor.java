package com.bravenix.newmail.domain.attachment;

import com.bravenix.newmail.models.attachment.AttachmentIntent;

import f.b.n;

public interface DownloadAttachmentInteractor {
  /**
   * Gives the intent for the attachment with the given id.
   */
  n<AttachmentIntent> getIntentForAttachment(int attachmentId);
}
