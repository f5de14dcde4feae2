/*
 * Returns the shared no-op Analytics.EMPTY rather than building a new tracker.
 */
package com.bravenix.cloudoffice.feedback;

public final class EmptyAnalyticsFactory {

    public static Analytics create() {
        return Analytics.EMPTY;
    }
}
