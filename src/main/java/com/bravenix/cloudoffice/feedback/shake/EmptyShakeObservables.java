/*
 * Supplies an Observable that completes at once without emitting, used by ShakeDetector.EMPTY.
 */
package com.bravenix.cloudoffice.feedback.shake;

import io.reactivex.Observable;

public final class EmptyShakeObservables {

    public static Observable emptyObservable() {
        return Observable.empty();
    }

}
