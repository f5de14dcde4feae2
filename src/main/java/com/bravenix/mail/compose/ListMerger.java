package com.bravenix.mail.compose;

import io.reactivex.functions.BiFunction;

import java.util.LinkedList;

public final class ListMerger implements BiFunction<LinkedList, LinkedList, LinkedList> {

    public static final ListMerger MERGER = new ListMerger();

    private ListMerger() {
    }

    @Override
    public final LinkedList apply(LinkedList o, LinkedList o2) throws Exception {
        // Appends o2 onto o in place and returns o; both must be LinkedList.
        LinkedList list = ((LinkedList) o);
        list.addAll(((LinkedList) o2));
        return list;
    }
}
