/*
 * Holds string keys and analytics event names for the onboarding package; only the three EXTRA_
 * keys are public and usable outside it.
 */
package com.bravenix.cloudoffice.onboarding;

public class OnboardingConstants {
    public static final String EXTRA_FIRST_LAUNCH = "wait_for_eula";
    public static final String EXTRA_ONBOARDING_RESULT = "onboarding_result";
    public static final String EXTRA_ONBOARDING_CONFIG = "onboarding_config";

    static final String UTF_8_CHARSET = "UTF-8";

    // Analytics events
    static final String LAUNCH_FIRST = "launch_first";
    /**
     * Passed to Analytics.track by the presenter; the welcome screen's primary button sends this
     * right after LAUNCH_FIRST.
     */
    static final String ONBR_LEGAL_ACCEPT = "onbr_legal_accept";
    static final String ONBR_SEND_STATS_ACCEPT = "onbr_send_stats_accept";
    static final String ONBR_SEND_CRASH_ACCEPT = "onbr_send_crash_accept";
    static final String ONBR_SEND_STATS_DECLINE = "onbr_send_stats_decline";
    static final String ONBR_SEND_CRASH_DECLINE = "onbr_send_crash_decline";
    static final String LEGAL_UPD_ACCEPT = "legal_upd_accept";
}
