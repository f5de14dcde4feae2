/*
 * Single-method callback that receives one value of type T, such as the text of a clicked link.
 */
package com.bravenix.cloudoffice.onboarding.utils;

@FunctionalInterface
public interface ActionCallbackResult<T> {

    void onProcessAction(T value);
}
