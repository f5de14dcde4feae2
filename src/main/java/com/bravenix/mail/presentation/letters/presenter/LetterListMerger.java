package com.bravenix.mail.presentation.letters.presenter;

import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

public final class LetterListMerger implements BiFunction {
    public static final LetterListMerger INSTANCE = new LetterListMerger();

    private LetterListMerger() {
    }

    /**
     * Passes both lists to LettersPresenter and returns the same accumulated object; accumulated
     * must be an ArrayList.
     */
    @Override
    public final Object apply(Object accumulated, Object items) throws Exception {
        ArrayList first = (ArrayList) accumulated;
        LettersPresenter.access$8900(first, (List) items);
        return first;
    }
}
