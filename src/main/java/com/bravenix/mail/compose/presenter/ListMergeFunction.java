/*
 * Stateless, untyped RxJava BiFunction for reducing lists; its single shared instance is exposed
 * through INSTANCE.
 */
package com.bravenix.mail.compose.presenter;

import io.reactivex.functions.BiFunction;

import java.util.List;

public final class ListMergeFunction implements BiFunction {

    public static final ListMergeFunction INSTANCE = new ListMergeFunction();

    private ListMergeFunction() {

    }

    @Override
    public final Object apply(Object accumulated, Object items) throws Exception {
        List first = (List) accumulated;
        ComposePresenter.appendAll(first, (List) items);
        return first;
    }
}
