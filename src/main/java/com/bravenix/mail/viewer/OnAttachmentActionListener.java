package com.bravenix.mail.viewer;

import com.bravenix.mail.adapter.AttachmentViewHolder;

public interface OnAttachmentActionListener {

    /**
     * Both callbacks ignore their arguments, so it can be passed where no handling is wanted.
     */
    OnAttachmentActionListener EMPTY = new OnAttachmentActionListener() {
        @Override
        public void onDownloadButtonClick(int position, AttachmentViewHolder.AttachmentViewModel model) {
        }

        @Override
        public void onAttachmentClick(int position, AttachmentViewHolder.AttachmentViewModel model) {
        }
    };

    /**
     * Click on download Button
     *
     * @param position - position of attach in the list
     * @param model {@link AttachmentViewHolder.AttachmentViewModel}
     */
    void onDownloadButtonClick(int position, AttachmentViewHolder.AttachmentViewModel model);

    /**
     * Click on attachment view
     *
     * @param position - position of attach in the list
     * @param model {@link AttachmentViewHolder.AttachmentViewModel}
     */
    void onAttachmentClick(int position, AttachmentViewHolder.AttachmentViewModel model);
}
