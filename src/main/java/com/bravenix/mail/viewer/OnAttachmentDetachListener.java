package com.bravenix.mail.viewer;

import com.bravenix.mail.adapter.AttachmentViewHolder;

public interface OnAttachmentDetachListener {

    /**
     * A single-method interface, so a static method with the matching signature serves as the
     * no-op instance.
     */
    OnAttachmentDetachListener EMPTY = NoOpDetachListeners::ignoreDetachButtonClick;

    /**
     * Click on detach Button
     *
     * @param position - position of attach in the list
     * @param model {@link AttachmentViewHolder.AttachmentViewModel}
     */
    void onDetachButtonClick(int position, AttachmentViewHolder.AttachmentViewModel model);
}
