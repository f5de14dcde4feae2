package com.bravenix.newmail.presentation.presenter.common;

import com.bravenix.newmail.models.attachment.AttachmentIntent;

/**
 * Follows the download of one attachment for a progress dialog and hands over the intent that
 * opens it once the download is complete.
 */
public interface ProgressPresenter {

    void attachView(ProgressView view, int attachmentId);

    void detachView();

    interface ProgressView {
        void showProgress(int progress);

        void openAttachment(AttachmentIntent attachmentIntent);

        void close();
    }
}
