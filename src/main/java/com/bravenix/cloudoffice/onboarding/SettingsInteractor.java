/*
 * Declares the stored onboarding state and its operations: one-way passed flags for welcome,
 * analytics and crashlytics, accepted flags that can be set either way, a clear operation and
 * per-field config versions. EMPTY implements it as a no-op that stores nothing.
 */
package com.bravenix.cloudoffice.onboarding;

public interface SettingsInteractor {
    void clearSettings();

    /**
     * Passed flags have setters with no argument, so through this interface they can only be
     * turned on, and only clearSettings resets them.
     */
    boolean isWelcomePassed();
    boolean isAnalyticsAccepted();
    boolean isAnalyticsPassed();
    boolean isCrashlyticsAccepted();
    boolean isCrashlyticsPassed();

    void setWelcomePassed();
    void setAnalyticsAccepted(boolean accepted);
    void setAnalyticsPassed();
    void setCrashlyticsAccepted(boolean accepted);
    void setCrashlyticsPassed();

    /**
     * Returns the stored version for a config field; both implementations shown return -1 when no
     * version is stored.
     */
    @ConfigField
    int getConfigVersion(@ConfigField int configField);

    void saveConfigVersion(@ConfigField int configField, int version);

    /**
     * Every read returns false or -1 and every write is dropped. With this instance, each screen
     * counts as not passed on every run.
     */
    SettingsInteractor EMPTY = new SettingsInteractor() {
        @Override
        public void clearSettings() {
        }

        @Override
        public boolean isWelcomePassed() {
            return false;
        }

        @Override
        public boolean isAnalyticsAccepted() {
            return false;
        }

        @Override
        public boolean isAnalyticsPassed() {
            return false;
        }

        @Override
        public boolean isCrashlyticsAccepted() {
            return false;
        }

        @Override
        public boolean isCrashlyticsPassed() {
            return false;
        }

        @Override
        public void setWelcomePassed() {
        }

        @Override
        public void setAnalyticsAccepted(boolean accepted) {
        }

        @Override
        public void setAnalyticsPassed() {
        }

        @Override
        public void setCrashlyticsAccepted(boolean accepted) {
        }

        @Override
        public void setCrashlyticsPassed() {
        }

        @Override
        @ConfigField
        public int getConfigVersion(@ConfigField int configField) {
            return -1;
        }

        @Override
        public void saveConfigVersion(@ConfigField int configField, int version) {
        }
    };
}
