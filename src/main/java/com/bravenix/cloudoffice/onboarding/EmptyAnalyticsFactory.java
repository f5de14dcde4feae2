/*
 * Supplies an Analytics whose track method ignores every event it receives.
 */
package com.bravenix.cloudoffice.onboarding;

public final class EmptyAnalyticsFactory {
    public static Analytics createEmpty() {
        return event -> {
            // empty
        };
    }
}
