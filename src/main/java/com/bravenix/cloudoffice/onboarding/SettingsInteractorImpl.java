/*
 * Stores onboarding flags and config versions in one private SharedPreferences file, opening it on
 * each call through the held Context. Boolean getters default to false for keys never written.
 * Each setter writes one key with an asynchronous apply. Config versions are kept as ints under
 * keys chosen by config field index.
 */
package com.bravenix.cloudoffice.onboarding;

import android.content.Context;
import android.content.SharedPreferences;

class SettingsInteractorImpl implements SettingsInteractor {
    private static final String PREFERENCES_NAME = "onboarding_prefs";

    private static final String KEY_WELCOME_PASSED_ONCE = "welcome_passed_once";
    private static final String KEY_ANALYTICS_ACCEPTED = "analytics_accepted";
    private static final String KEY_ANALYTICS_PASSED_ONCE = "analytics_passed_once";
    private static final String KEY_CRASHLYTICS_ACCEPTED = "crashlytics_accepted";
    private static final String KEY_CRASHLYTICS_PASSED_ONCE = "crashlytics_passed_once";

    /**
     * Returned by getConfigKeyByIndex for an index outside CONFIG_KEYS.
     */
    private static final String UNDEFINED_KEY = "";

    /**
     * Indexed by config field, so 0, 1 and 2 map to these keys in this order.
     */
    private static final String[] CONFIG_KEYS = new String[] {
            "agreement_ver",
            "analytics_ver",
            "crashlytics_ver"
    };

    private Context context;

    SettingsInteractorImpl(Context context) {
        this.context = context;
    }

    @Override
    public void clearSettings() {
        // clear removes every key in the file, flags and versions alike; apply updates memory at
        // once and writes to disk in the background.
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear()
                .apply();
    }

    @Override
    public boolean isWelcomePassed() {
        // A key that was never written reads as false, so a fresh install reports nothing as
        // passed or accepted.
        return getBooleanFromSharedPreferencesOrFalse(KEY_WELCOME_PASSED_ONCE);
    }

    @Override
    public boolean isAnalyticsAccepted() {
        return getBooleanFromSharedPreferencesOrFalse(KEY_ANALYTICS_ACCEPTED);
    }

    @Override
    public boolean isAnalyticsPassed() {
        return getBooleanFromSharedPreferencesOrFalse(KEY_ANALYTICS_PASSED_ONCE);
    }

    @Override
    public boolean isCrashlyticsAccepted() {
        return getBooleanFromSharedPreferencesOrFalse(KEY_CRASHLYTICS_ACCEPTED);
    }

    @Override
    public boolean isCrashlyticsPassed() {
        return getBooleanFromSharedPreferencesOrFalse(KEY_CRASHLYTICS_PASSED_ONCE);
    }

    @Override
    public void setWelcomePassed() {
        // Always writes true; within this class only clearSettings removes the key again.
        putBooleanToSharedPreferences(KEY_WELCOME_PASSED_ONCE, true);
    }

    @Override
    public void setAnalyticsAccepted(boolean accepted) {
        putBooleanToSharedPreferences(KEY_ANALYTICS_ACCEPTED, accepted);
    }

    @Override
    public void setAnalyticsPassed() {
        putBooleanToSharedPreferences(KEY_ANALYTICS_PASSED_ONCE, true);
    }

    @Override
    public void setCrashlyticsAccepted(boolean accepted) {
        putBooleanToSharedPreferences(KEY_CRASHLYTICS_ACCEPTED, accepted);
    }

    @Override
    public void setCrashlyticsPassed() {
        putBooleanToSharedPreferences(KEY_CRASHLYTICS_PASSED_ONCE, true);
    }

    @Override
    @ConfigField
    public int getConfigVersion(@ConfigField int configField) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        // Indexes CONFIG_KEYS directly, so configField must be 0, 1 or 2 or the array access
        // throws; -1 is returned when no version was saved.
        return sharedPreferences.getInt(CONFIG_KEYS[configField], -1);
    }

    @Override
    public void saveConfigVersion(@ConfigField int configField, int version) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Unlike getConfigVersion, the key here comes from getConfigKeyByIndex, so an out-of-range
        // field writes under UNDEFINED_KEY instead of throwing.
        editor.putInt(getConfigKeyByIndex(configField), version)
                .apply();
    }

    private SharedPreferences getSharedPreferences(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app, and every method here uses the
        // same named file.
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    private boolean getBooleanFromSharedPreferencesOrFalse(String key) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        return sharedPreferences.getBoolean(key, false);
    }

    private void putBooleanToSharedPreferences(String key, boolean value) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value)
                .apply();
    }

    private String getConfigKeyByIndex(@ConfigField int index) {
        // Example: index 3 is not below CONFIG_KEYS.length (3), so UNDEFINED_KEY is returned.
        if (index < 0 || index >= CONFIG_KEYS.length) {
            return UNDEFINED_KEY;
        } else {
            return CONFIG_KEYS[index];
        }
    }
}
