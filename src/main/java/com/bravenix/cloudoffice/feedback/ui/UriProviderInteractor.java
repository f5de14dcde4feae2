package com.bravenix.cloudoffice.feedback.ui;

import android.net.Uri;

import java.io.File;

/**
 * Turns a local file into a URI that can be attached to the feedback mail.
 */
public interface UriProviderInteractor {
    /**
     *
     * @param originalFile documents file data
     * @return Computed URI. Can be {@code null} if the FileProvider is missing
     *
     */
    Uri provideUriForFile(File originalFile);
}
