/*
 * Contract for mapping file metadata to limitation metadata, one item or a whole list.
 */
package com.bravenix.cloudoffice.storage.model

interface FileMetaDataToLimitMapper {
    fun mapAll(metaData: List<FileMetaData>): List<FileLimitationMetaData>
    fun map(metaData: FileMetaData): FileLimitationMetaData
}
