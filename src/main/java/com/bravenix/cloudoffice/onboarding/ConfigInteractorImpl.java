/*
 * Decides which onboarding screens are needed by comparing the versions in the supplied
 * OnBoardingConfig with those stored through SettingsInteractor. Availability comes straight from
 * the config, and saveCurrentVersion records a screen's configured version in settings.
 */
package com.bravenix.cloudoffice.onboarding;

class ConfigInteractorImpl implements ConfigInteractor {

    private SettingsInteractor settingsInteractor;
    private OnBoardingConfig onBoardingConfig;

    ConfigInteractorImpl(SettingsInteractor settingsInteractor, OnBoardingConfig onBoardingConfig) {
        this.settingsInteractor = settingsInteractor;
        this.onBoardingConfig = onBoardingConfig;
    }

    /**
     * True only when the configured version is strictly higher than the stored one. For example,
     * configured 2 and stored 1 gives true. An equal or lower version gives false, so lowering a
     * version never shows the screen again.
     */
    private boolean isVersionDiffer(@ConfigField int screenType) {
        return onBoardingConfig.getConfigVersion(screenType) > settingsInteractor.getConfigVersion(screenType);
    }

    @Override
    public OnBoardingConfig getOnBoardingConfig() {
        return onBoardingConfig;
    }

    @Override
    public boolean isAgreementScreenRequired() {
        return isVersionDiffer(ConfigField.AGREEMENT);
    }

    @Override
    public boolean isAnalyticsScreenRequired() {
        return isVersionDiffer(ConfigField.ANALYTICS);
    }

    @Override
    public boolean isCrashlyticsScreenRequired() {
        return isVersionDiffer(ConfigField.CRASHLYTICS);
    }

    @Override
    public boolean isScreenAvailable(@ConfigField int screenType) {
        return onBoardingConfig.isScreenAvailable(screenType);
    }

    @Override
    public void saveCurrentVersion(@ConfigField int screenType) {
        int version = onBoardingConfig.getConfigVersion(screenType);
        settingsInteractor.saveConfigVersion(screenType, version);
    }
}
