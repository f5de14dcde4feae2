package com.bravenix.mail;

/**
 * The build's constants, as the Android build would generate them; the feedback screen reads them
 * by reflection (cloudoffice/feedback/util/ContextUtils).
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "";
    public static final String BUILD_TYPE = "release";
}
