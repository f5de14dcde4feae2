package com.bravenix.cloudoffice.feedback.ui;

import io.reactivex.Observable;

/**
 * An interface that allows you to provide {@link FeedbackFileInfo}
 */
@Deprecated
public interface FeedbackFileInfoProvider {
    /**
     *
     * @return Observable<FeedbackFileInfo> of selected additional documents which user wants to send with the feedback.
     */
    Observable<FeedbackFileInfo> getFeedbackFileInfo();

    /**
     * An 'empty' implementation which returns empty observable
     */
    FeedbackFileInfoProvider EMPTY = EmptyObservables::empty;
}
