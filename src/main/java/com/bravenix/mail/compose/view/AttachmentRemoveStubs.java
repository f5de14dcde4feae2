package com.bravenix.mail.compose.view;

import com.bravenix.mail.model.structure.StructureRecord;

public final class AttachmentRemoveStubs {
    /**
     * Matches OnRemoveAttachmentListener's signature so it can be used as
     * IAttachmentsView.EMPTY_LISTENER.
     */
    public static void ignoreRemovedAttachment(StructureRecord record) {
        // Stub callback for optional attachment removal notifications.
    }
}
