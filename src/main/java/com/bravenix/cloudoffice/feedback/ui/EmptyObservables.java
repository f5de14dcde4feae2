/*
 * Supplies the method behind FeedbackFileInfoProvider.EMPTY: an Observable that completes at once
 * with no items.
 */
package com.bravenix.cloudoffice.feedback.ui;

import io.reactivex.Observable;

public final class EmptyObservables {
    public static Observable empty() {
        return Observable.empty();
    }
}
