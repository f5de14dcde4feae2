/*
 * Lists the calls the presenter makes on the screen: closing it, alerts for a missing mail client
 * or empty text, screenshot preview, attachment rows and panels, and a progress indicator.
 */
package com.bravenix.cloudoffice.feedback.ui;

import android.graphics.Bitmap;

import java.io.File;

/**
 * The MVP view interface for feedback activity
 */
public interface FeedbackActivityView {
    void closeView();

    void showNoMailClientMessage();
    void showNoMessageAlertDialog();

    void showScreenshot(Bitmap reducedScreenshot);
    void showPreviewScreenshot(boolean visible);
    void showScreenshotPreviewDialog(File screenshotImageFile);

    void setFocusOnTextField();

    void attachDocumentView(FeedbackFileInfo documentAttachment);
    void showAttachLayout(boolean visible);
    void showAttachPanel(boolean visible);

    void showProgress(boolean visible);
}
