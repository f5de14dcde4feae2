/*
 * Int keys naming each configurable onboarding screen for OnBoardingConfig and ConfigInteractor.
 */
package com.bravenix.cloudoffice.onboarding;

public @interface ConfigField {

    int UNDEFINED = -1;

    int AGREEMENT = 0;
    int ANALYTICS = 1;
    int CRASHLYTICS = 2;

}
