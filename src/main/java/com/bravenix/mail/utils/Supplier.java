/*
 * Yields a value of type T on each get() call.
 */
package com.bravenix.mail.utils;

public interface Supplier<T> {

    T get();
}
