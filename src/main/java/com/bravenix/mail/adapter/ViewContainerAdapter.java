/*
 * Places item views straight into a ConstraintLayout instead of a list widget, creating one holder
 * per item through a HolderBinder. data and viewHolders stay index-aligned with each other and
 * with the layout's children, and every removal relies on that.
 */
package com.bravenix.mail.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ViewContainerAdapter<T> implements ContainerAdapter<T> {

    private final List<T> data;
    private final List<ViewHolder<T>> viewHolders;
    private final ConstraintLayout viewParent;
    private final HolderBinder<T> holderBinder;
    private final LayoutInflater layoutInflater;

    public ViewContainerAdapter(Context context, ConstraintLayout viewParent, HolderBinder<T> holderBinder) {
        data = new ArrayList<>();
        viewHolders = new ArrayList<>();

        this.viewParent = viewParent;
        layoutInflater = LayoutInflater.from(context);
        this.holderBinder = holderBinder;
    }

    @Override
    public void addItem(T item) {
        // The size before the add is the new item's index, for example 2 when two items already
        // exist.
        int position = data.size();
        data.add(item);
        viewHolders.add(holderBinder.bindViewHolder(viewParent, layoutInflater, position, item));
    }

    @Override
    public void changeItem(int index, T item) {
        // An index past the end is ignored instead of causing an exception.
        if (index <= data.size() - 1) {
            data.set(index, item);
            viewHolders.get(index).bind(index, item);
        }
    }

    @Override
    public void clear() {
        // Each loop step removes child 0, so the item views must be the layout's first children,
        // in data order.
        Iterator<T> items = data.iterator();
        viewHolders.clear();
        while (items.hasNext()) {
            T item = items.next();
            holderBinder.removeViewHolder(viewParent, 0, item);
            viewParent.removeViewAt(0);
            items.remove();
        }
        data.clear();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public void removeItem(T item) {
        // The same index is removed from the binder, the layout, the holders and the data, keeping
        // all four in step.
        int index = data.indexOf(item);
        holderBinder.removeViewHolder(viewParent, index, item);
        viewParent.removeViewAt(index);
        viewHolders.remove(index);
        data.remove(index);
    }

    @Override
    public void setData(List<T> items) {
        clear();

        for (T item : items) {
            addItem(item);
        }
    }
}
