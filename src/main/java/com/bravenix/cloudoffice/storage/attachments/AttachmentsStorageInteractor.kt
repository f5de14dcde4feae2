/*
 * Contract for handling attachment files in the app cache. Writes report a stream of
 * DownloadProgress, lookups that may find no file return a Maybe, and one-shot results return a
 * Single.
 */
package com.bravenix.cloudoffice.storage.attachments

import android.content.Intent
import com.bravenix.cloudoffice.storage.domain.cache.FileCache
import com.bravenix.cloudoffice.storage.model.DownloadConfig
import com.bravenix.cloudoffice.storage.model.DownloadProgress
import com.bravenix.cloudoffice.storage.model.DownloadRequest
import com.bravenix.cloudoffice.storage.model.FileMetaData
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import java.io.InputStream

/**
 * Attachment files in the app cache: download, look up, open, copy and move them.
 */
interface AttachmentsStorageInteractor {
    /**
     * Downloads the requested attachment into the cache (or takes the cached file), moving it to
     * Downloads when the request asks for it.
     */
    fun load(request: DownloadRequest): Observable<DownloadProgress>

    /**
     * Writes content into destination and reports progress while it goes.
     */
    fun downloadToCache(content: InputStream, config: DownloadConfig, destination: File): Observable<DownloadProgress>

    fun getAttachmentUri(id: String, displayName: String): Maybe<String>

    /**
     * The Maybe completes empty when no uri is found for name in directory.
     */
    fun getCacheFileUri(name: String, directory: File): Maybe<String>

    fun getUri(name: String, directory: File): Maybe<String>

    fun getInlineUriWithDirectory(directoryName: String, contentId: String, cache: FileCache): Maybe<String>

    fun openFile(metaData: FileMetaData): Maybe<Intent>

    fun upload(uri: String): Single<InputStream>

    /**
     * Gives one FileMetaData per given uri.
     */
    fun metaData(uris: List<String>): Single<List<FileMetaData>>

    fun moveLocalAttachmentToCache(uri: String, config: DownloadConfig): Observable<DownloadProgress>

    fun copyAttachment(
        disposition: String,
        contentId: String,
        messageId: String,
        originalMessageId: String,
        originalId: String,
        id: String,
        config: DownloadConfig
    ): Observable<DownloadProgress>

    /**
     * Being a Single, the result is either a uri or an error: the cached uri, or one obtained
     * after downloading.
     */
    fun getUriOrDownload(
        disposition: String,
        messageId: String,
        contentId: String,
        id: String,
        config: DownloadConfig
    ): Single<String>
}
