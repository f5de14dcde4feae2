package com.bravenix.cloudoffice.onboarding;

/**
 * Starts the onboarding UI, passing waitEula through to it.
 */
interface OnBoardingLauncher {

    void start(boolean waitEula);

}
