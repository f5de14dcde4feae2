package com.bravenix.cloudoffice.onboarding;

/**
 * This class contains GDPR result
 */
public class OnBoardingResult {

    /**
     * A combination of ResultType bit flags; each getter tests one bit, so several can be true
     * together.
     */
    @ResultType
    private int result;

    OnBoardingResult(@ResultType int result) {
        this.result = result;
    }

    /**
     * @return If the user accepted the analytics agreement
     */
    public boolean isAnalyticsAccepted() {
        return (result & ResultType.ANALYTICS_ACCEPTED) != 0;
    }

    /**
     * @return If the user passed the analytics onboarding screen
     */
    public boolean isAnalyticsPassed() {
        return (result & ResultType.ANALYTICS_PASSED) != 0;
    }

    /**
     * @return True if the onboarding process was previously canceled
     */
    public boolean isCancelled() {
        return (result & ResultType.CANCELED) != 0;
    }

    /**
     *
     * @return If the user accepted the agreement via the crashlytics
     */
    public boolean isCrashlyticsAccepted() {
        return (result & ResultType.CRASHLYTICS_ACCEPTED) != 0;
    }

    /**
     * @return If the user passed onboarding screen via the crashlytics
     */
    public boolean isCrashlyticsPassed() {
        return (result & ResultType.CRASHLYTICS_PASSED) != 0;
    }

    /**
     * @return True if the onboarding process was previously undefined
     */
    public boolean undefined() {
        // An exact comparison, not a bit test: UNDEFINED combined with any other flag reports
        // false here.
        return result == ResultType.UNDEFINED;
    }
}
