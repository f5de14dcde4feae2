/*
 * Converts file metadata into limitation metadata that adds the account's maximum attachment size
 * in bytes. map copies the name, size, uri and MIME type and looks up the limit. mapAll applies
 * map to each item in order.
 */
package com.bravenix.newmail.models.attachment

import com.bravenix.cloudoffice.storage.model.FileLimitationMetaData
import com.bravenix.cloudoffice.storage.model.FileMetaData
import com.bravenix.cloudoffice.storage.model.FileMetaDataToLimitMapper
import com.bravenix.mail.model.account.Account
import com.bravenix.mail.utils.IResourceInteractor
import com.bravenix.mail.utils.MailUtility

class MailFileMetaDataToLimitMapper(
    private val resourceInteractor: IResourceInteractor,
    private val account: Account
) : FileMetaDataToLimitMapper {

    /**
     * The integer read through resourceInteractor is treated as megabytes and multiplied by 1024
     * twice, so 25 gives 26,214,400 bytes.
     */
    override fun map(metaData: FileMetaData): FileLimitationMetaData {
        return FileLimitationMetaData(
            name = metaData.displayName,
            size = metaData.size,
            uri = metaData.uri,
            mimeType = metaData.mime,
            maxFileSize = resourceInteractor
                .getInteger(MailUtility.getMaxAttachmentSizeInMB(account))
                .let { sizeInMB -> sizeInMB * 1024 * 1024 }
        )
    }

    /**
     * The limit is looked up again for every item, and an empty input gives an empty list.
     */
    override fun mapAll(metaData: List<FileMetaData>): List<FileLimitationMetaData> {
        return with (mutableListOf<FileLimitationMetaData>()) {
            metaData.forEach { add(map(it)) }
            this
        }
    }
}
