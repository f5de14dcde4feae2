package com.bravenix.mail.compose;

import io.reactivex.functions.BiFunction;

import java.util.LinkedList;

public final class ListMerger implements BiFunction<LinkedList, LinkedList, LinkedList> {

    public static final ListMerger MERGER = new ListMerger();

    private ListMerger() {
    }

    @Override
    public final LinkedList apply(LinkedList first, LinkedList second) throws Exception {
        // Appends second onto first in place and returns first; both must be LinkedList.
        first.addAll(second);
        return first;
    }
}
