package com.bravenix.cloudoffice.feedback.ui;

import android.net.Uri;

import f.b.d0;

/**
 * An interface that allows to make a {@link d0} of file path
* */
public interface FeedbackFilePathProvider {
    /**
     * An 'empty' implementation which returns null
     */
    FeedbackFilePathProvider EMPTY = EmptyFilePaths::noFilePath;
    /**
     *
     * @param fileUri {@link Uri} to the file
     * @return Single.just(filePath), where filePath is absolute path to the file. Can be null
     */
    d0<String> getFilePathObservable(Uri fileUri);
}
