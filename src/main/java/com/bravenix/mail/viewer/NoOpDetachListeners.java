/*
 * Static no-op matching the detach-click callback; OnAttachmentDetachListener.EMPTY refers to it
 * by method reference.
 */
package com.bravenix.mail.viewer;

import com.bravenix.mail.adapter.AttachmentViewHolder;

public final class NoOpDetachListeners {
    public static void ignoreDetachButtonClick(int position, AttachmentViewHolder.AttachmentViewModel model) {
    }
}
