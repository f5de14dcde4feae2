/*
 * Holds the shared string keys of the feedback module. These include analytics event and parameter
 * names, and the Intent extra keys under which Feedback.start passes values to FeedbackActivity.
 * The class also names the BuildConfig fields passed to ContextUtils.getBuildConfigValue and the
 * files placed in the work directory.
 */
package com.bravenix.cloudoffice.feedback;

public class ModuleConstants {
    public static final String ANALYTICS_KEY_START = "send_feedback";
    public static final String ANALYTICS_KEY_SEND_MAIL = "send_feedback_send";
    public static final String ANALYTICS_KEY_CANCEL = "send_feedback_cancel";

    public static final String ANALYTICS_PARAM_CONTEXT = "context";
    public static final String ANALYTICS_PARAM_SHAKE = "shake";

    //Intent extras
    public static final String EXTRA_SCREENSHOT_FILE_PATH = "EXTRA_SCREENSHOT_FILE_PATH";
    /**
     * Each key's value equals its constant name. Sender and receiver must use the same constant,
     * because an Intent read under a mismatched key returns the default instead.
     */
    public static final String EXTRA_ACTIVITY_TITLE = "EXTRA_ACTIVITY_TITLE";
    public static final String EXTRA_FILE_PROVIDER_AUTHORITY = "EXTRA_FILE_PROVIDER_AUTHORITY";
    public static final String EXTRA_CALLER_ACTIVITY = "EXTRA_CALLER_ACTIVITY";
    public static final String EXTRA_WORK_DIR = "EXTRA_WORK_DIR";
    public static final String EXTRA_TARGET_EMAIL_ADDRESS = "EXTRA_TARGET_EMAIL_ADDRESS";
    public static final String EXTRA_ATTACH_SCREENSHOT = "EXTRA_ATTACH_SCREENSHOT";
    public static final String EXTRA_SYSTEM_LOGS = "EXTRA_SYSTEM_LOGS";
    public static final String EXTRA_DEVICE_INFO = "EXTRA_DEVICE_INFO";
    public static final String EXTRA_LOGS_URIS = "EXTRA_LOGS_URIS";
    public static final String EXTRA_ATTACH_URIS = "EXTRA_ATTACH_URIS";
    public static final String EXTRA_DEFAULT_CHECKED = "EXTRA_DEFAULT_CHECKED";
    /**
     * Feedback.start still writes this key on every launch, with whatever withFileInfo set.
     */
    @Deprecated
    public static final String EXTRA_FILE_INFO = "EXTRA_FILE_INFO";

    /**
     * Filled from PackageManager data in Feedback.start, and only when the package lookup
     * succeeds.
     */
    public static final String EXTRA_APP_INFO_VERSION_NAME = "EXTRA_APP_INFO_VERSION_NAME";
    public static final String EXTRA_APP_INFO_VERSION_CODE = "EXTRA_APP_INFO_VERSION_CODE";
    public static final String EXTRA_APP_INFO_PACKAGE_NAME = "EXTRA_APP_INFO_PACKAGE_NAME";
    public static final String EXTRA_APP_INFO_BUILD_CONFIG_DEBUG = "EXTRA_APP_INFO_BUILD_CONFIG_DEBUG";
    public static final String EXTRA_APP_INFO_BUILD_CONFIG_FLAVOR = "EXTRA_APP_INFO_BUILD_CONFIG_FLAVOR";
    public static final String EXTRA_APP_INFO_BUILD_CONFIG_BUILD_TYPE = "EXTRA_APP_INFO_BUILD_CONFIG_BUILD_TYPE";
    public static final String EXTRA_BUILD_CONFIG_PACKAGE_NAME = "EXTRA_BUILD_CONFIG_PACKAGE_NAME";

    /**
     * Field names looked up for the chosen package; a null lookup result leaves the matching extra
     * unsent.
     */
    public static final String DEBUG = "DEBUG";
    public static final String FLAVOR = "FLAVOR";
    public static final String BUILD_TYPE = "BUILD_TYPE";

    /**
     * Created inside the work dir under this fixed name, so every screenshot-enabled start targets
     * the same path.
     */
    public static final String SCREENSHOT_FILENAME = "screenshot.png";
    public static final String LOGS_FILENAME = "log.txt";

    public static final String EMPTY_STRING = "";
}
