/*
 * Holds the compose screen's attachment state and pushes each change to an IAttachmentsView. There
 * are two lists: originalAttachments holds the files of the source message and can be offered in a
 * panel, while attachments holds what will actually be sent. Inline parts are filtered out
 * whenever original files are shown or included. The view starts as, and after detaching returns
 * to, IAttachmentsView.EMPTY, so calls made without a real view go to that object instead.
 */
package com.bravenix.mail.compose.presenter;

import com.bravenix.mail.compose.view.IAttachmentsView;
import com.bravenix.mail.model.structure.StructureRecord;

import java.util.ArrayList;
import java.util.List;

public class AttachmentsPresenter {

    private final String INLINE = "inline";
    /**
     * Package-private defaults so the presenter works before a real view or listener is set.
     */
    IAttachmentsView view = IAttachmentsView.EMPTY;
    IAttachmentsView.OnRemoveAttachmentListener onRemoveAttachmentListener = IAttachmentsView.EMPTY_LISTENER;

    List<StructureRecord> originalAttachments = new ArrayList<>();
    List<StructureRecord> attachments = new ArrayList<>();

    public AttachmentsPresenter(IAttachmentsView view) {
        this.view = view;
    }

    public void onDetached() {
        view = IAttachmentsView.EMPTY;
    }

    // 1 drops the original files, 2 shows them in the panel, 0 adds them as attachments
    public void onShowOriginalFiles(int position) {
        // When both lists are empty the panel is cleared whatever the position; a position other
        // than 0, 1 or 2 does nothing.
        if ((originalAttachments.isEmpty() && attachments.isEmpty()) || position == 1) {
            clearOriginalFiles();
        } else if (position == 2) {
            view.showOriginalFilesPanel(getVisibleAttachments(originalAttachments));
        } else if (position == 0) {
            includeOriginalAttachments();
        }
    }

    private void clearOriginalFiles() {
        originalAttachments.clear();
        view.hideOriginalFilesPanel();
    }

    /**
     * Copies the non-inline originals into attachments and the adapter one at a time. The panel is
     * hidden and the list shown only when there is at least one such file.
     */
    private void includeOriginalAttachments() {
        List<StructureRecord> originalAttachments = getVisibleAttachments(this.originalAttachments);
        if (!originalAttachments.isEmpty()) {
            view.hideOriginalFilesPanel();
            view.setAttachmentsVisibility(true);
        }
        for (StructureRecord originalAttachment : originalAttachments) {
            attachments.add(originalAttachment);
            view.addAttachmentToAdapter(originalAttachment);
        }
    }

    /**
     * Drops parts whose disposition equals "inline" (case-sensitive). Every record's disposition
     * must be non-null, since equals is called on it.
     */
    private List<StructureRecord> getVisibleAttachments(List<StructureRecord> structureRecords) {
        List<StructureRecord> visibleAttachments = new ArrayList<>();
        for (StructureRecord structureRecord : structureRecords) {
            if (!structureRecord.getDisposition().equals(INLINE)) {
                visibleAttachments.add(structureRecord);
            }
        }
        return visibleAttachments;
    }

    public void onOriginalFilesPanelClose() {
        clearOriginalFiles();
    }

    public void onOriginalFilesPanelClick() {
        includeOriginalAttachments();
    }

    public void onAttachmentInfoAdded(StructureRecord info) {
        attachments.add(info);
        view.addAttachmentToAdapter(info);
    }

    /**
     * Positions outside the list are ignored. For a valid position, the view is updated first and
     * the listener is notified afterwards with the removed record.
     */
    public void onAttachmentRemoveByPosition(int position) {
        if (position >= 0 && attachments.size() > position) {
            StructureRecord structureRecord = attachments.get(position);
            if (structureRecord != null) {
                attachments.remove(position);
                view.removeAttachmentFromAdapter(position);
                view.setAttachmentsVisibility(!(attachments.isEmpty()));
                onRemoveAttachmentListener.onRemovedAttachment(structureRecord);
            }
        }
    }

    /**
     * Returns the live list, so changes the caller makes show up in the presenter's state.
     */
    public List<StructureRecord> getAttachments() {
        return attachments;
    }

    public void setOnRemoveAttachmentListener(IAttachmentsView.OnRemoveAttachmentListener onRemoveAttachmentListener) {
        this.onRemoveAttachmentListener = onRemoveAttachmentListener;
    }

    /**
     * Copies the given items into the presenter's own list, so later changes to the caller's list
     * do not affect the originals.
     */
    public void onOriginalAttachmentsSet(List<StructureRecord> attachments) {
        originalAttachments.clear();
        originalAttachments.addAll(attachments);
    }
}
