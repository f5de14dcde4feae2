package com.bravenix.cloudoffice.feedback.ui;

import android.net.Uri;

import f.b.d0;

/**
 * Backs FeedbackFilePathProvider.EMPTY. The presenter compares against that constant and skips
 * document path lookup when it is set.
 */
public final class EmptyFilePaths {
    public static d0 noFilePath(Uri uri) {
        return null;
    }
}
