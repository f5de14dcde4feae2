/*
 * Holds a static method that does nothing, usable as an empty callback.
 */
package com.bravenix.cloudoffice.feedback.ui;

public final class NoOpActions {
    public static void doNothing() {
    }
}
