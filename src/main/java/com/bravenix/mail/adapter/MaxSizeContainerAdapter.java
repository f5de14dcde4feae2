/*
 * Wraps another ContainerAdapter and forwards to it at most the first currentMaxSize items, while
 * keeping the full list itself so the limit can be raised or lowered later. A limit of -1 means no
 * cap. setMaxSize re-sends the visible prefix to the delegate, and the constructor's call to
 * toDefaultMaxSize already hands the delegate an empty list.
 */
package com.bravenix.mail.adapter;

import java.util.ArrayList;
import java.util.List;

public class MaxSizeContainerAdapter<T> implements ContainerAdapter<T> {

    private ContainerAdapter<T> delegateContainerAdapter;

    private final List<T> data;
    private static final int DEFAULT_MAX_SIZE = -1;
    private int currentMaxSize;

    public MaxSizeContainerAdapter(ContainerAdapter<T> delegateContainerAdapter) {
        data = new ArrayList<>();

        this.delegateContainerAdapter = delegateContainerAdapter;

        toDefaultMaxSize();
    }

    private List<T> currentSublist() {
        List<T> currentSublist = new ArrayList<>();
        if (isDefaltMaxSize()) {
            currentSublist.addAll(data);
        } else {
            // With a cap of 3 and 5 items, maxIndex is 3 and only items 0 to 2 are passed on; with
            // 2 items, both are passed on.
            int maxIndex = data.size() > currentMaxSize ? currentMaxSize : data.size();
            for (int i = 0; i < maxIndex; i++) {
                currentSublist.add(data.get(i));
            }
        }

        return currentSublist;
    }

    private boolean isDefaltMaxSize() {
        return currentMaxSize == DEFAULT_MAX_SIZE;
    }

    @Override
    public void addItem(T item) {
        data.add(item);
        // The item is forwarded only if it lands inside the cap: with a cap of 3 the third item
        // goes through, while the fourth is kept only here.
        if (data.size() <= currentMaxSize || isDefaltMaxSize()) {
            delegateContainerAdapter.addItem(item);
        }
    }

    @Override
    public void changeItem(int index, T item) {
        data.set(index, item);
        if (index < currentMaxSize || isDefaltMaxSize()) {
            delegateContainerAdapter.changeItem(index, item);
        }
    }

    @Override
    public void clear() {
        data.clear();
        delegateContainerAdapter.clear();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public void removeItem(T item) {
        data.remove(item);
        delegateContainerAdapter.removeItem(item);
    }

    @Override
    public void setData(List<T> items) {
        // setMaxSize passes data itself, and clearing it first would empty the list before it is
        // copied back.
        if (data != items){
            data.clear();
            data.addAll(items);
        }
        delegateContainerAdapter.setData(currentSublist());
    }

    public void setMaxSize(int maxSize) {
        currentMaxSize = maxSize;
        setData(data);
    }

    public void toDefaultMaxSize() {
        setMaxSize(DEFAULT_MAX_SIZE);
    }
}
