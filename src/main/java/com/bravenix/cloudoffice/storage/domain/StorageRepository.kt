package com.bravenix.cloudoffice.storage.domain

import com.bravenix.cloudoffice.storage.model.FileMetaData
import io.reactivex.Single

interface StorageRepository {
    /**
     * Copies the file to the public Downloads collection and emits the uri of the copy.
     */
    fun moveToDownload(fileMetaData: FileMetaData): Single<String>
}
