/*
 * Defines what an attachments view must provide to its presenter, namely adapter edits, grid
 * visibility, a removal listener and the original-files panel. It also offers do-nothing instances
 * for the listener and for the whole view.
 */
package com.bravenix.mail.compose.view;

import com.bravenix.mail.model.structure.StructureRecord;

import java.util.List;

public interface IAttachmentsView {

    interface OnRemoveAttachmentListener {

        void onRemovedAttachment(StructureRecord structureRecord);

    }
    /**
     * A removal listener that passes each record to a stub which ignores it.
     */
    OnRemoveAttachmentListener EMPTY_LISTENER = AttachmentRemoveStubs::ignoreRemovedAttachment;

    /**
     * A view that accepts every call and does nothing, so callers can hold it instead of null.
     */
    IAttachmentsView EMPTY = new IAttachmentsView() {
        @Override
        public void addAttachmentToAdapter(StructureRecord recordAttachment) {}

        @Override
        public void removeAttachmentFromAdapter(int removedAttachmentIndex) {}

        @Override
        public void clearAttachmentsAdapter() {}

        @Override
        public void setAttachmentsVisibility(boolean isVisible) {}

        @Override
        public void setOnRemoveAttachmentListener(OnRemoveAttachmentListener listener) {}

        @Override
        public void showOriginalFilesPanel(List<StructureRecord> originalAttachments) {}

        @Override
        public void hideOriginalFilesPanel() {}
    };

    void addAttachmentToAdapter(StructureRecord attachmentInfo);

    void removeAttachmentFromAdapter(int removedAttachmentIndex);

    void clearAttachmentsAdapter();

    void setAttachmentsVisibility(boolean isVisible);

    void setOnRemoveAttachmentListener(OnRemoveAttachmentListener listener);

    void showOriginalFilesPanel(List<StructureRecord> originalFileSource);

    void hideOriginalFilesPanel();
}
