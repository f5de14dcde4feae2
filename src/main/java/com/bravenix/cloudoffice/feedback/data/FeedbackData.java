package com.bravenix.cloudoffice.feedback.data;

import android.net.Uri;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything one feedback mail is built from; deviceInfo is null when the user left it out.
 * Files and their URIs are paired by index.
 */
public class FeedbackData {
    public final String id;
    public final DeviceInfo deviceInfo;
    public final AppInfo appInfo;
    public final String userComment;
    public final List<Uri> attachUris;
    public final List<File> attachFiles;
    private final Map<CharSequence, Object> additionalData = new LinkedHashMap<>();

    public FeedbackData(String id, DeviceInfo deviceInfo, AppInfo appInfo, String userComment,
                        List<Uri> attachUris, List<File> attachFiles) {
        this.id = id;
        this.deviceInfo = deviceInfo;
        this.appInfo = appInfo;
        this.userComment = userComment;
        this.attachUris = attachUris;
        this.attachFiles = attachFiles;
    }

    public Map<CharSequence, Object> getAdditionalData() {
        return additionalData;
    }

    /**
     * The application that asked for feedback; any field may be null.
     */
    public static class AppInfo {
        public final CharSequence caller;
        public final String applicationId;
        public final Integer versionCode;
        public final String flavor;
        public final String buildType;
        public final String versionName;

        public AppInfo(CharSequence caller, String applicationId, int versionCode, String flavor,
                       String buildType, String versionName) {
            this.caller = caller;
            this.applicationId = applicationId;
            this.versionCode = versionCode;
            this.flavor = flavor;
            this.buildType = buildType;
            this.versionName = versionName;
        }
    }
}
