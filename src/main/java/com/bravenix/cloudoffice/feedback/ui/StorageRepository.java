package com.bravenix.cloudoffice.feedback.ui;

import f.b.d0;

public interface StorageRepository {

    /**
     * Looks up metadata for one URI string; the presenter calls it once per selected URI.
     */
    d0<FileMetaData> metaData(String uri);

}
