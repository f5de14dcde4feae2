/*
 * Defines screen ids as distinct powers of two, ordered from welcome up to terms of use. The
 * presenter relies on this order and treats any id above SCREEN_CRASHLYTICS as ending a first
 * launch.
 */
package com.bravenix.cloudoffice.onboarding;

import androidx.annotation.IntDef;

@IntDef(value = {
        ScreenType.SCREEN_WELCOME,
        ScreenType.SCREEN_UPDATE_AGREEMENT,
        ScreenType.SCREEN_ANALYTICS,
        ScreenType.SCREEN_CRASHLYTICS,
        ScreenType.SCREEN_LICENSE,
        ScreenType.SCREEN_TERMS_OF_USE,
        ScreenType.SCREEN_UNDEFINED
})
public @interface ScreenType {
    int SCREEN_UNDEFINED = 0;
    int SCREEN_WELCOME = 1;
    int SCREEN_UPDATE_AGREEMENT = 1 << 1;
    int SCREEN_ANALYTICS = 1 << 2;
    int SCREEN_CRASHLYTICS = 1 << 3;
    int SCREEN_LICENSE = 1 << 4;
    int SCREEN_TERMS_OF_USE = 1 << 5;
}
