/*
 * Defines a two-form event tracker, one form with a single key/value parameter; EMPTY is a shared
 * implementation whose methods ignore every call.
 */
package com.bravenix.cloudoffice.feedback;

public interface Analytics {
    Analytics EMPTY = new Analytics() {
        @Override
        public void track(String event) {

        }

        @Override
        public void track(String event, String paramKey, String paramValue) {

        }
    };

    void track(String event);
    void track(String event, String paramKey, String paramValue);
}
