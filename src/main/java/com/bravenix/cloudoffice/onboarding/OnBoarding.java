/*
 * Public contract of the onboarding component. It starts the flow from an activity when needed,
 * interprets the activity result, resets stored state and exposes settings.
 */
package com.bravenix.cloudoffice.onboarding;

import android.app.Activity;
import android.content.Intent;

public interface OnBoarding {

    int ONBOARDING_REQUEST_CODE = 1020;

    void reset();

    OnBoardingResult checkResult(int requestCode, int resultCode, Intent intent);

    boolean startIfOnboardingRequired(Activity activity, boolean waitForEula);

    OnBoardingSettings getOnBoardingSettings();

    /**
     * Inert implementation that never starts anything. Its checkResult returns 1, the same value
     * OnBoardingImpl gives for a non-matching request, and its settings are
     * OnBoardingSettings.EMPTY.
     */
    OnBoarding EMPTY = new OnBoarding() {
        @Override
        public void reset() {}

        @Override
        public OnBoardingResult checkResult(int requestCode, int result, Intent intent) {
            return new OnBoardingResult(1);
        }

        @Override
        public boolean startIfOnboardingRequired(Activity activity, boolean waitForEula) {
            return false;
        }

        @Override
        public OnBoardingSettings getOnBoardingSettings() {
            return OnBoardingSettings.EMPTY;
        }
    };
}
