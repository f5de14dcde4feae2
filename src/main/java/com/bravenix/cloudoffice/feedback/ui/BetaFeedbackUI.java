/*
 * Launches the beta feedback screen by building a Feedback request from fixed Settings and a cache
 * folder. System logs, device info and a screenshot are always required. CancelableFeedbackUI
 * decides when launchUi runs and gathers the attachments. This class only maps them onto the
 * builder and starts the screen on the given activity.
 */
package com.bravenix.cloudoffice.feedback.ui;

import android.app.Activity;
import android.net.Uri;

import com.bravenix.cloudoffice.feedback.Feedback;

import java.io.File;

public class BetaFeedbackUI extends CancelableFeedbackUI {
    private final File cacheFolder;
    private final Settings settings;
    private final LaunchListener actionBeforeScreenshot;

    public BetaFeedbackUI(File cacheFolder, Settings settings) {
        this(cacheFolder, settings, LaunchListener.EMPTY);
    }

    public BetaFeedbackUI(File cacheFolder, Settings settings,
                             LaunchListener actionBeforeScreenshot) {
        this.cacheFolder = cacheFolder;
        this.settings = settings;
        this.actionBeforeScreenshot = actionBeforeScreenshot;
    }

    @Override
    protected void launchUi(Activity activity, Uri[] logs, Uri[] docs,
                            int customAttachmentName, FeedbackFileInfo... feedbackFileInfo) {
        // The listener runs first, before the request is built or started.
        actionBeforeScreenshot.onFeedbackUIRequested();

        // customAttachmentName is passed straight to withChecked.
        Feedback.Builder builder = new Feedback.Builder(settings.authority)
                .withWindowTitle(settings.title)
                .withWorkDir(cacheFolder)
                .withReplyEmailAddress(settings.mail)
                .withSystemLogsRequired(true)
                .withDeviceInfoRequired(true)
                .withScreenshotRequired(true)
                .withChecked(customAttachmentName);

        // A null logs array leaves log URIs unset on the builder.
        if (logs != null) {
            builder.withLogUris(logs);
        }

        // Document URIs take precedence. When docs are given, any feedbackFileInfo is ignored.
        if (docs != null) {
            builder.withFileUris(docs);
        } else if (feedbackFileInfo != null) {
            builder.withFileInfo(feedbackFileInfo);
        }

        builder.build().start(activity);
    }

    public interface LaunchListener {
        void onFeedbackUIRequested();

        /**
         * Default listener, used by the two-argument constructor.
         */
        LaunchListener EMPTY = NoOpActions::doNothing;
    }

    /**
     * Values applied to every Feedback build. The fields are private, but the enclosing class
     * reads them directly.
     */
    public static class Settings {
        private final String authority;
        private final int title;
        private final String mail;

        public Settings(String authority, int title, String mail) {
            this.authority = authority;
            this.title = title;
            this.mail = mail;
        }
    }

}
