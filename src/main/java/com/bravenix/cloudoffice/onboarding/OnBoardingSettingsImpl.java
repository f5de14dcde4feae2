/*
 * Exposes the accepted flags of a SettingsInteractor through the OnBoardingSettings interface.
 * Each read and write is passed straight to the interactor without caching, so every call reflects
 * the interactor's current stored state.
 */
package com.bravenix.cloudoffice.onboarding;

class OnBoardingSettingsImpl implements OnBoardingSettings {
    private SettingsInteractor settingsInteractor;

    OnBoardingSettingsImpl(SettingsInteractor settingsInteractor) {
        this.settingsInteractor = settingsInteractor;
    }

    @Override
    public boolean isAnalyticsAccepted() {
        return settingsInteractor.isAnalyticsAccepted();
    }

    @Override
    public boolean isCrashlyticsAccepted() {
        return settingsInteractor.isCrashlyticsAccepted();
    }

    @Override
    public void setAnalyticsAccepted(boolean accepted) {
        settingsInteractor.setAnalyticsAccepted(accepted);
    }

    @Override
    public void setCrashlyticsAccepted(boolean accepted) {
        settingsInteractor.setCrashlyticsAccepted(accepted);
    }
}
