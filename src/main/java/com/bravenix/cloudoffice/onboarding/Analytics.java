/*
 * Sink for named events, one call per event name.
 */
package com.bravenix.cloudoffice.onboarding;

public interface Analytics {

    void track(String eventName);

}
