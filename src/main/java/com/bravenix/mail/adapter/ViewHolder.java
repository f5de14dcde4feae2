/*
 * Binds one item, with its position, into a view that already exists.
 */
package com.bravenix.mail.adapter;

public interface ViewHolder<T> {
    void bind(int position, T item);
}
