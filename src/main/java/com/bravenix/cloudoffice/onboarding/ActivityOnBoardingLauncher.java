/*
 * Starts OnBoardingActivity for a result with ONBOARDING_REQUEST_CODE, which
 * OnBoardingImpl.checkResult later matches. The intent carries the wait flag and the current
 * OnBoardingConfig under the extra keys that OnBoardingActivity.onCreate reads back.
 */
package com.bravenix.cloudoffice.onboarding;

import android.app.Activity;
import android.content.Intent;

class ActivityOnBoardingLauncher implements OnBoardingLauncher {

    private Activity callerActivity;

    private ConfigInteractor configInteractor;

    ActivityOnBoardingLauncher(Activity callerActivity, ConfigInteractor configInteractor) {
        this.callerActivity = callerActivity;
        this.configInteractor = configInteractor;
    }

    private void startOnboardingActivity(boolean waitForEula) {
        Intent intent = new Intent(callerActivity, OnBoardingActivity.class);
        intent.putExtra("wait_for_eula", waitForEula);
        intent.putExtra("onboarding_config", configInteractor.getOnBoardingConfig());
        callerActivity.startActivityForResult(new Intent(intent), OnBoarding.ONBOARDING_REQUEST_CODE);
    }

    @Override
    public void start(boolean waitForEula) {
        startOnboardingActivity(waitForEula);
    }
}
