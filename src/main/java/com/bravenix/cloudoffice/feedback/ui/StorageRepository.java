/*
 * Source of file metadata, looked up asynchronously by uri string.
 */
package com.bravenix.cloudoffice.feedback.ui;

import io.reactivex.Single;

public interface StorageRepository {

    Single<FileMetaData> metaData(String uri);

}
