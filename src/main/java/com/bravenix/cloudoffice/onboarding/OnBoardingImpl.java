/*
 * Decides whether onboarding must be shown, launches it and decodes its result. The constructor
 * wires one SettingsInteractorImpl into a ConfigInteractorImpl so both read the same stored
 * settings. Callers use startIfOnboardingRequired, then pass their activity result to checkResult.
 */
package com.bravenix.cloudoffice.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class OnBoardingImpl implements OnBoarding {

    private SettingsInteractor settingsInteractor;
    private ConfigInteractor configInteractor;

    private boolean isOnboardingRequired(boolean waitEula) {
        boolean isRequired = false;

        // Checks stop at the first reason found. With waitEula, the welcome flag replaces the
        // agreement version check, and analytics and CRASHLYTICS count only if available. For
        // example, waitEula false, agreement not required and analytics available and newer gives
        // true, and CRASHLYTICS is never consulted.
        isRequired = waitEula ?
            !settingsInteractor.isWelcomePassed() :
            configInteractor.isAgreementScreenRequired();

        if (!isRequired && configInteractor.isScreenAvailable(ConfigField.ANALYTICS)) {
            isRequired = configInteractor.isAnalyticsScreenRequired();
        }

        if (!isRequired && configInteractor.isScreenAvailable(ConfigField.CRASHLYTICS)) {
            isRequired = configInteractor.isCrashlyticsScreenRequired();
        }

        return isRequired;
    }

    public OnBoardingImpl(Context context, OnBoardingConfig onBoardingConfig) {
        settingsInteractor = new SettingsInteractorImpl(context);
        configInteractor = new ConfigInteractorImpl(settingsInteractor, onBoardingConfig);
    }

    @Override
    public void reset() {
        settingsInteractor.clearSettings();
    }

    @Override
    public OnBoardingResult checkResult(int requestCode, int resultCode, Intent data) {
        int result = 1;
        // Any other request code or a cancelled activity yields 1, and an OK result without the
        // extra yields 0.
        if (requestCode == ONBOARDING_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            result = data.getIntExtra("onboarding_result", 0);
        }
        return new OnBoardingResult(result);
    }

    @Override
    public boolean startIfOnboardingRequired(Activity activity, boolean waitEula) {
        if (isOnboardingRequired(waitEula)) {
            OnBoardingLauncher onBoardingLauncher = new ActivityOnBoardingLauncher(activity, configInteractor);
            onBoardingLauncher.start(waitEula);
            return true;
        }
        return false;
    }

    @Override
    public OnBoardingSettings getOnBoardingSettings() {
        return new OnBoardingSettingsImpl(settingsInteractor);
    }
}
