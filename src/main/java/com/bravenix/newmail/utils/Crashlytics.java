/*
 * Keeps a stored boolean preference and the Firebase Crashlytics collection switch in step.
 * setCrashlyticsAvailability saves the choice and then applies it, while initCrashlytics reapplies
 * whatever was saved, so a call to it at startup restores the last choice.
 */
package com.bravenix.newmail.utils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.bravenix.mail.utils.IResourceInteractor;

public class Crashlytics {

    private IResourceInteractor resourceInteractor;

    public Crashlytics(IResourceInteractor resourceInteractor) {
        this.resourceInteractor = resourceInteractor;
    }

    private void writeCrashlyticsAvailabilityToPreferences(boolean isCrashlyticsEnabled) {
        resourceInteractor.saveBooleanPreference("ENABLE_CRASHLYTICS", isCrashlyticsEnabled);
    }

    public void initCrashlytics() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(isCrashlyticsEnabledInPreferences());
    }

    public boolean isCrashlyticsEnabledInPreferences() {
        // An unset key reads as false, so collection stays off until
        // setCrashlyticsAvailability(true) has been called once.
        return resourceInteractor.getBooleanPreference("ENABLE_CRASHLYTICS", false);
    }

    public void setCrashlyticsAvailability(boolean isCrashlyticsEnabled) {
        writeCrashlyticsAvailabilityToPreferences(isCrashlyticsEnabled);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(isCrashlyticsEnabled);
    }
}
