package com.bravenix.cloudoffice.onboarding;

/**
 * The provider must implements this interface to provide settings
 * dependency to the library
 */
public interface OnBoardingSettings {

    /**
     * Checks if the analytics agreement has been accepted
     * @return true if the agreement has been accepted
     */
    boolean isAnalyticsAccepted();

    /**
     * Checks if the agreement has been accepted via crashlytics
     * @return true if the agreement has been accepted
     */
    boolean isCrashlyticsAccepted();

    /**
     * Stores the analytics agreement acceptance
     * @param accepted true if the agreement has been accepted
     */
    void setAnalyticsAccepted(boolean accepted);

    /**
     * Stores the agreement acceptance via crashlytics
     * @param accepted true if the agreement has been accepted
     */
    void setCrashlyticsAccepted(boolean accepted);

    /**
     * Default empty provider
     */
    OnBoardingSettings EMPTY = new OnBoardingSettings() {
        // EMPTY reports nothing as accepted and discards every write. A caller that sets a value
        // and reads it back still gets false.
        @Override
        public boolean isAnalyticsAccepted() {
            return false;
        }

        @Override
        public boolean isCrashlyticsAccepted() {
            return false;
        }

        @Override
        public void setAnalyticsAccepted(boolean accepted) {
        }

        @Override
        public void setCrashlyticsAccepted(boolean accepted) {
        }
    };
}
