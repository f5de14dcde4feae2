package com.bravenix.cloudoffice.feedback.ui;

import android.net.Uri;

import io.reactivex.Single;

/**
 * An interface that allows to make a {@link Single} of file path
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
    Single<String> getFilePathObservable(Uri fileUri);
}
