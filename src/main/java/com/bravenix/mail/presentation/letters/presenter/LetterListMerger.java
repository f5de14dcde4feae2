package com.bravenix.mail.presentation.letters.presenter;

import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

public final class LetterListMerger implements BiFunction {
    public static final LetterListMerger INSTANCE = new LetterListMerger();

    private LetterListMerger() {
    }

    /**
     * Appends items to accumulated and returns the same accumulated object; accumulated
     * must be an ArrayList.
     */
    @Override
    public final Object apply(Object accumulated, Object items) throws Exception {
        ArrayList first = (ArrayList) accumulated;
        first.addAll((List) items);
        return first;
    }
}
