/*
 * Holds app-wide constants; APP_PREFERENCES names the SharedPreferences file where LaunchUtil
 * keeps its first-launch values.
 */
package com.bravenix.mail.utils;

public class Constants {

    public static final String APP_PREFERENCES = "MY_PREF";
    public static final String ENABLE_CRASHLYTICS = "ENABLE_CRASHLYTICS";
    public static final int LOAD_NEW_MESSAGE_SIZE = 20;
    public static final String AT_SYMBOL = "@";
    public static final String HTTPS_SCHEME = "https://";
    public static final String HTTP_SCHEME = "http://";
}
