/*
 * Adapts the manager's Observable scheduler transformer to Single by converting to an Observable,
 * composing, and converting back with singleOrError, which fails on zero or several items.
 */
package com.bravenix.mail.utils.rx;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

public final class SingleSchedulersTransformer implements SingleTransformer {

    private final RxSchedulerManager manager;

    public SingleSchedulersTransformer(RxSchedulerManager manager) {
        this.manager = manager;
    }

    @Override
    public SingleSource apply(Single upstream) {
        return upstream.toObservable().compose(manager.applySchedulers()).singleOrError();
    }
}
