package com.bravenix.mail.compose.presenter;

import io.reactivex.functions.BiFunction;

import java.util.List;

public final class ListMergeFunction implements BiFunction {

    public static final ListMergeFunction INSTANCE = new ListMergeFunction();

    private ListMergeFunction() {

    }

    @Override
    public final Object apply(Object o, Object o2) throws Exception {
        List first = (List) o;
        ComposePresenter.appendAll(first, (List) o2);
        return first;
    }
}
