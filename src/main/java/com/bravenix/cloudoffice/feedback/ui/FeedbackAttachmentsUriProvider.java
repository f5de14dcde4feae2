package com.bravenix.cloudoffice.feedback.ui;

import android.net.Uri;

import io.reactivex.Single;

/**
 * An interface that allows you to provide Uri to logs and documents
 */
public interface FeedbackAttachmentsUriProvider {

    /**
     * @return Uri[] of selected additional documents which user wants to send with the feedback
     */
    Single<Uri[]> provideDocsUri();

    /**
     * @return Uri[] of app logs which user wants to send with the feedback
     */
    Single<Uri[]> provideLogsUri();

    /**
     * An 'empty' implementation which returns empty array
     */
    FeedbackAttachmentsUriProvider EMPTY = new FeedbackAttachmentsUriProvider() {
        // Both methods pass a zero-length array rather than null, so no provider can be handled
        // the same as nothing selected.
        @Override
        public Single<Uri[]> provideDocsUri() {
            return Single.just(new Uri[0]);
        }

        @Override
        public Single<Uri[]> provideLogsUri() {
            return Single.just(new Uri[0]);
        }
    };
}
