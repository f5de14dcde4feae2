/*
 * Supplies the method behind FeedbackFilePathProvider.EMPTY; it returns null for any Uri.
 */
package com.bravenix.cloudoffice.feedback.ui;

import android.net.Uri;

import io.reactivex.Single;

public final class EmptyFilePaths {
    public static Single noFilePath(Uri uri) {
        return null;
    }
}
