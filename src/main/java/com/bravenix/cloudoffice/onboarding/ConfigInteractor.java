/*
 * Contract used by OnBoardingImpl and OnBoardingActivity to decide which onboarding screens to
 * show and to record which config versions have been seen, keyed by ConfigField values.
 */
package com.bravenix.cloudoffice.onboarding;

public interface ConfigInteractor {

    OnBoardingConfig getOnBoardingConfig();

    boolean isAgreementScreenRequired();

    boolean isAnalyticsScreenRequired();

    boolean isCrashlyticsScreenRequired();

    boolean isScreenAvailable(@ConfigField int screenType);

    void saveCurrentVersion(@ConfigField int screenType);

    /**
     * No-op fallback: a default config, no screen required, every screen available, and saves
     * discarded.
     */
    ConfigInteractor EMPTY = new ConfigInteractor() {
        @Override
        public OnBoardingConfig getOnBoardingConfig() {
            return new OnBoardingConfig.Builder()
                    .build();
        }

        @Override
        public boolean isAgreementScreenRequired() {
            return false;
        }

        @Override
        public boolean isAnalyticsScreenRequired() {
            return false;
        }

        @Override
        public boolean isCrashlyticsScreenRequired() {
            return false;
        }

        @Override
        public boolean isScreenAvailable(int screenType) {
            return true;
        }

        @Override
        public void saveCurrentVersion(int screenType) {
        }
    };

}
