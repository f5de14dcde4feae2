/*
 * Downloads one mail attachment into a cache directory for its message and part, and yields the
 * cached attachment. The directory path is the cache root, then the message uid, then the section
 * id or hash label. Each level is created before the download. The downloaded stream is collected
 * into a list and mapped by AttachmentFileListMapper. CacheUriMapper then resolves the cache URI
 * inside that same directory.
 */
package com.bravenix.mail.repositories

import com.bravenix.cloudoffice.storage.model.DownloadConfig
import com.bravenix.remote.models.MessageReference
import com.bravenix.remote.models.mail.DataInfo

import io.reactivex.functions.Function
import io.reactivex.Maybe

import java.io.File

internal class DownloadAttachmentMapper(
    val storage: MailOutgoingAttachmentStorage,
    private val message: MessageReference
) : Function<DataInfo, Maybe<CachedAttachment>> {

    override fun apply(dataInfo: DataInfo): Maybe<CachedAttachment> {
        val messageLabel = message.messageUid.toString()
        // Attachments without a section id get a directory named after their hash code
        val directoryLabel = if (dataInfo.attachment.sectionId.isNotBlank()) {
            dataInfo.attachment.sectionId
        } else {
            dataInfo.hashCode().toString()
        }
        // mkdir creates only the last path level, so it is called once per level. Its result is
        // ignored, so a directory that already exists is reused.
        val directory =
            File(storage.fileCache.cacheFile(), messageLabel).apply { mkdir() }.run {
                File(
                    this,
                    directoryLabel
                ).apply { mkdir() }
            }
        val config = DownloadConfig(
            messageLabel,
            dataInfo.data.name,
            dataInfo.mimeType,
            dataInfo.data.size.toInt()
        )
        // The !! throws if the attachment carries no data.
        return storage.storageInteractor.downloadToCache(dataInfo.data.data!!, config, directory)
            .toList()
            .map(AttachmentFileListMapper(dataInfo))
            .flatMapMaybe(CacheUriMapper(this, directory, directoryLabel))
    }
}
