/*
 * Gathers feedback options through a Builder and, on start, launches FeedbackActivity with
 * everything packed into Intent extras. The Builder begins with screenshot, system logs and device
 * info switched on and no field pre-checked, and build copies its fields into a Feedback. start
 * checks the caller and reply address, falls back to the caller's cache dir and package name when
 * those are unset, and adds version and BuildConfig data for that package. It can also render the
 * caller's window to a screenshot file before sending the remaining options. The fallbacks are
 * written back into the fields, so a later start reuses the first caller's values.
 */
package com.bravenix.cloudoffice.feedback;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bravenix.cloudoffice.feedback.ui.FeedbackActivity;
import com.bravenix.cloudoffice.feedback.ui.FeedbackFileInfo;
import com.bravenix.cloudoffice.feedback.util.ContextUtils;
import com.bravenix.cloudoffice.feedback.util.ViewUtils;

import java.io.File;

import static com.bravenix.cloudoffice.feedback.ModuleConstants.*;

public class Feedback {
    private static final String TAG = "Feedback";


    private String fileProviderAuthority;
    private int windowTitle;
    private String replyEmailAddress;
    private File workDir;
    private boolean screenshotRequired;
    private boolean systemLogsRequired;
    private boolean deviceInfoRequired;
    /**
     * Bit mask built from DefaultChecked flags, for example DEVICE_INFO | LOGS = 3.
     */
    private int defaultCheckedFields;
    private FeedbackFileInfo[] fileInfo;
    private String buildConfigPackageName;
    private Uri[] logUris;
    private Uri[] fileUris;

    /**
     * Fails fast if used from inside the class; instances come only from Builder.build.
     */
    private Feedback() {
        throw new UnsupportedOperationException("Non instantiable this way. Use Feedback.Builder class instead.");
    }

    private Feedback(Builder builder) {
        fileProviderAuthority = builder.fileProviderAuthority;
        windowTitle = builder.windowTitle;
        replyEmailAddress = builder.replyEmailAddress;
        workDir = builder.workDir;
        fileInfo = builder.fileInfo;
        systemLogsRequired = builder.systemLogsRequired;
        deviceInfoRequired = builder.deviceInfoRequired;
        screenshotRequired = builder.screenshotRequired;
        buildConfigPackageName = builder.buildConfigPackageName;
        logUris = builder.logUris;
        fileUris = builder.fileUris;
        defaultCheckedFields = builder.defaultCheckedFlag;
    }

    /**
     * Only logs and returns when caller is null or the reply address is null or empty. Otherwise
     * it starts FeedbackActivity, and REORDER_TO_FRONT brings an already running instance forward
     * instead of stacking a new one.
     */
    public void start(Activity caller) {
        if (caller == null) {
            Log.e(TAG, "Caller activity is undefined");
            return;
        }
        if (TextUtils.isEmpty(replyEmailAddress)) {
            Log.e(TAG, "Email is undefined");
            return;
        }
        // The fallback is stored in the field, so later calls keep this first caller's cache dir.
        if (workDir == null) {
            workDir = caller.getCacheDir();
        }

        Intent intent = new Intent(caller, FeedbackActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        // Like workDir, this fallback persists in the field across later start calls.
        if (TextUtils.isEmpty(buildConfigPackageName)) {
            buildConfigPackageName = caller.getPackageName();
        }
        PackageManager packageManager = caller.getPackageManager();
        if (packageManager != null) {
            try {
                // Flags 0 requests basic package info only; a missing package is logged and leaves
                // the three version extras unset.
                PackageInfo pi = packageManager.getPackageInfo(buildConfigPackageName, 0);
                if (pi != null) {
                    intent.putExtra(EXTRA_APP_INFO_VERSION_CODE, pi.versionCode);
                    intent.putExtra(EXTRA_APP_INFO_VERSION_NAME, pi.versionName);
                    intent.putExtra(EXTRA_APP_INFO_PACKAGE_NAME, pi.packageName);
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(TAG, e.getMessage());
            }
        }

        // DEBUG is forwarded only when the value really is a Boolean. FLAVOR and BUILD_TYPE are
        // sent as their toString. A null result leaves that extra out.
        Object debugBuildConfig = ContextUtils.getBuildConfigValue(DEBUG, buildConfigPackageName);
        if (debugBuildConfig != null && debugBuildConfig instanceof Boolean) {
            intent.putExtra(EXTRA_APP_INFO_BUILD_CONFIG_DEBUG, (boolean) debugBuildConfig);
        }
        Object flavorBuildConfig = ContextUtils.getBuildConfigValue(FLAVOR, buildConfigPackageName);
        if (flavorBuildConfig != null) {
            intent.putExtra(EXTRA_APP_INFO_BUILD_CONFIG_FLAVOR, flavorBuildConfig.toString());
        }
        Object buildTypeBuildConfig = ContextUtils.getBuildConfigValue(BUILD_TYPE, buildConfigPackageName);
        if (buildTypeBuildConfig != null) {
            intent.putExtra(EXTRA_APP_INFO_BUILD_CONFIG_BUILD_TYPE, buildTypeBuildConfig.toString());
        }

        // Captured from the caller's root view before the new activity starts, so it shows the
        // screen the user was on. Only the file path goes in the Intent.
        if (screenshotRequired) {
            File screenshot = new File(workDir, SCREENSHOT_FILENAME);
            View root = caller.getWindow().getDecorView().getRootView();
            ViewUtils.exportViewToFile(root, screenshot);
            intent.putExtra(EXTRA_SCREENSHOT_FILE_PATH, screenshot.getAbsolutePath());
        }
        intent.putExtra(EXTRA_ACTIVITY_TITLE, windowTitle);
        intent.putExtra(EXTRA_FILE_PROVIDER_AUTHORITY, fileProviderAuthority);
        // getCanonicalName returns null for anonymous or local classes, and in that case the extra
        // is null.
        intent.putExtra(EXTRA_CALLER_ACTIVITY, caller.getClass().getCanonicalName());
        intent.putExtra(EXTRA_WORK_DIR, workDir.getAbsolutePath());
        intent.putExtra(EXTRA_TARGET_EMAIL_ADDRESS, replyEmailAddress);
        // Put even when withFileInfo was never called, so the extra can be null.
        intent.putExtra(EXTRA_FILE_INFO, fileInfo);
        intent.putExtra(EXTRA_DEFAULT_CHECKED, defaultCheckedFields);
        intent.putExtra(EXTRA_SYSTEM_LOGS, systemLogsRequired);
        intent.putExtra(EXTRA_DEVICE_INFO, deviceInfoRequired);
        intent.putExtra(EXTRA_ATTACH_SCREENSHOT, screenshotRequired);
        // Both arrays must be set; if only one of the two was given, neither list is sent.
        if (logUris != null && fileUris != null) {
            intent.putExtra(EXTRA_LOGS_URIS, mapUrisToStrings(logUris));
            intent.putExtra(EXTRA_ATTACH_URIS, mapUrisToStrings(fileUris));
        }
        caller.startActivity(intent);
    }

    /**
     * Keeps the input order and converts each Uri with toString. uris must be non-null; start only
     * calls this after its null checks.
     */
    private String[] mapUrisToStrings(Uri[] uris) {
        if (uris.length == 0){
            return new String[0];
        }
        String[] uriStrings = new String[uris.length];
        for (int i = 0; i < uris.length; i++) {
            uriStrings[i] = uris[i].toString();
        }
        return uriStrings;
    }

    /**
     * Only the file-provider authority is taken up front; every setter returns this for chaining.
     * Each setter overwrites its value except withChecked, which accumulates.
     */
    public static class Builder {
        private String fileProviderAuthority;
        private int windowTitle;
        private String replyEmailAddress;
        private File workDir;
        /**
         * Screenshot, logs and device info default to on and must be switched off explicitly.
         */
        private boolean screenshotRequired = true;
        private boolean systemLogsRequired = true;
        private boolean deviceInfoRequired = true;
        private int defaultCheckedFlag = DefaultChecked.NONE;
        private FeedbackFileInfo[] fileInfo;
        private String buildConfigPackageName;
        private Uri[] logUris;
        private Uri[] fileUris;

        public Builder(String fileProviderAuthority) {
            this.fileProviderAuthority = fileProviderAuthority;
        }

        public Feedback build() {
            return new Feedback(this);
        }

        public Builder withBuildConfigPackageName(String buildConfigPackageName) {
            this.buildConfigPackageName = buildConfigPackageName;
            return this;
        }

        /**
         * ORs into the mask, so calls can add flags but never clear one. For example, LOGS (2)
         * then SCREENSHOT (4) gives 6.
         */
        public Builder withChecked(@DefaultChecked int checked) {
            this.defaultCheckedFlag |= checked;
            return this;
        }

        public Builder withDeviceInfoRequired(boolean required) {
            this.deviceInfoRequired = required;
            return this;
        }

        @Deprecated
        public Builder withFileInfo(FeedbackFileInfo[] fileInfo) {
            this.fileInfo = fileInfo;
            return this;
        }

        /**
         * Only reaches FeedbackActivity if withLogUris is also set.
         */
        public Builder withFileUris(Uri[] fileUris) {
            this.fileUris = fileUris;
            return this;
        }

        public Builder withLogUris(Uri[] logUris) {
            this.logUris = logUris;
            return this;
        }

        /**
         * Required in practice: start refuses to launch when this is null or empty.
         */
        public Builder withReplyEmailAddress(String email) {
            this.replyEmailAddress = email;
            return this;
        }

        public Builder withScreenshotRequired(boolean required) {
            this.screenshotRequired = required;
            return this;
        }

        public Builder withSystemLogsRequired(boolean required) {
            this.systemLogsRequired = required;
            return this;
        }

        public Builder withWindowTitle(int windowTitle) {
            this.windowTitle = windowTitle;
            return this;
        }

        /**
         * Optional; when null, start uses the caller's cache directory and keeps it.
         */
        public Builder withWorkDir(File workDir) {
            this.workDir = workDir;
            return this;
        }
    }
}
