/*
 * Creates and places a holder for each item, and cleans up before that item's view is removed.
 */
package com.bravenix.mail.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public interface HolderBinder<T> {
    ViewHolder<T> bindViewHolder(ViewGroup container, LayoutInflater inflater, int position, T item);

    void removeViewHolder(ViewGroup container, int position, T item);
}
