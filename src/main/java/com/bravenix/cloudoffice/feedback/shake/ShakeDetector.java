/*
 * Contract for a source of shake events as an RxJava Observable. EMPTY is a detector whose stream
 * completes without emitting.
 */
package com.bravenix.cloudoffice.feedback.shake;

import io.reactivex.Observable;

public interface ShakeDetector {

    interface ShakeEvent {
        /**
         * @return timestamp of event in nanoseconds
         */
        long eventTime();
    }

    Observable<ShakeEvent> getObservable();

    ShakeDetector EMPTY = EmptyShakeObservables::emptyObservable;
}
