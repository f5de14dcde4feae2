package com.bravenix.mail.adapter;

import java.util.List;

/**
 * An adapter to handle containers with data
 *
 * @param <T> element type
 */
public interface ContainerAdapter<T> {

    /**
     * @return number of stored items
     */
    int getCount();

    /**
     * Add new item to an adapter
     *
     * @param item item
     */
    void addItem(T item);

    /**
     * Change item at the specified position
     *
     * @param position   position of the item
     * @param messageDto new value
     */
    void changeItem(int position, T messageDto);

    /**
     * Removes element from an adapter
     *
     * @param item element to remove
     */
    void removeItem(T item);

    /**
     * Notifies adapter has changed
     *
     * @param data new data
     */
    void setData(List<T> data);

    /**
     * Removes all loaded messages
     */
    void clear();
}
