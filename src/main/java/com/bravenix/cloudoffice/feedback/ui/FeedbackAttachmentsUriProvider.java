package com.bravenix.cloudoffice.feedback.ui;

import android.net.Uri;

import f.b.d0;

/**
 * An interface that allows you to provide Uri to logs and documents
 */
public interface FeedbackAttachmentsUriProvider {

    /**
     * @return Uri[] of selected additional documents which user wants to send with the feedback
     */
    d0<Uri[]> provideDocsUri();

    /**
     * @return Uri[] of app logs which user wants to send with the feedback
     */
    d0<Uri[]> provideLogsUri();

    /**
     * An 'empty' implementation which returns empty array
     */
    FeedbackAttachmentsUriProvider EMPTY = new FeedbackAttachmentsUriProvider() {
        // Both methods pass a zero-length array rather than null, so no provider can be handled
        // the same as nothing selected.
        @Override
        public d0<Uri[]> provideDocsUri() {
            return d0.b(new Uri[0]);
        }

        @Override
        public d0<Uri[]> provideLogsUri() {
            return d0.b(new Uri[0]);
        }
    };
}
