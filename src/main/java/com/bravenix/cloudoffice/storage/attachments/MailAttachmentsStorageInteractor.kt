/*
 * Stores mail attachments as files in a cache directory, one sub-directory per dirName (or per id
 * when copying), and hands them out as FileProvider content uris. load and getUriOrDownload first
 * try the cached file and fall back to AttachmentContent only when it is missing. Every write goes
 * through write, which emits PROGRESS events for the file being written. load passes a cached
 * file's metadata and the asDownload flag on to AttachmentMetaDataMapper.
 */
package com.bravenix.cloudoffice.storage.attachments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import androidx.core.content.FileProvider
import com.bravenix.cloudoffice.storage.R
import com.bravenix.cloudoffice.storage.android.AndroidCacheStorageRepositoryFactory
import com.bravenix.cloudoffice.storage.android.AndroidFileCacheDirFactory
import com.bravenix.cloudoffice.storage.android.StorageIntent
import com.bravenix.cloudoffice.storage.android.asMaybe
import com.bravenix.cloudoffice.storage.android.queryByUri
import com.bravenix.cloudoffice.storage.android.toUriWithProgress
import com.bravenix.cloudoffice.storage.domain.AttachmentContent
import com.bravenix.cloudoffice.storage.domain.StorageRepository
import com.bravenix.cloudoffice.storage.domain.cache.FileCache
import com.bravenix.cloudoffice.storage.model.DownloadConfig
import com.bravenix.cloudoffice.storage.model.DownloadProgress
import com.bravenix.cloudoffice.storage.model.DownloadRequest
import com.bravenix.cloudoffice.storage.model.DownloadStatus
import com.bravenix.cloudoffice.storage.model.FileMetaData
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

/**
 * Keeps attachments in the cache directory cacheDirName, one sub-directory per DownloadConfig.dirName,
 * and hands them out as FileProvider uris.
 */
class MailAttachmentsStorageInteractor(
    private val context: Context,
    private val content: AttachmentContent,
    private val storageIntent: StorageIntent,
    cacheDirName: String
) : AttachmentsStorageInteractor {

    /**
     * Built once per instance. Every directory this class reads or writes lies under
     * cache.cacheFile(), except in getInlineUriWithDirectory, which takes its own cache.
     */
    private val cache: FileCache = AndroidFileCacheDirFactory(context).cache(cacheDirName)

    val storageRepository: StorageRepository =
        AndroidCacheStorageRepositoryFactory().createStorageRepository(context, cache)

    /**
     * mkdirs creates any missing parents and leaves an existing directory alone, so each call
     * creates the directory if it is missing before a lookup or write.
     */
    private fun directory(dirName: String) = File(cache.cacheFile(), dirName).apply { mkdirs() }

    override fun load(request: DownloadRequest): Observable<DownloadProgress> {
        val config = request.config
        val destination = directory(config.dirName)
        // The cached file wins: switchIfEmpty subscribes to the content stream only when no cached
        // uri is found. content.content itself is still called while this chain is built. The
        // FileMetaData size is File.length() as text.
        return getCacheFileUri(config.displayName, destination)
            .map { FileMetaData(config.displayName, File(destination, config.displayName).length().toString(), it, config.mimeType) }
            .flatMapObservable(AttachmentMetaDataMapper(this, config, request.attachmentId, request.asDownload))
            .switchIfEmpty(
                content.content(request.attachmentId)
                    .flatMapObservable(ContentStreamMapper(this, request.asDownload, config, destination, request.attachmentId))
            )
    }

    /**
     * Writes the content to the cache with progress, then moves the file to Downloads.
     */
    fun download(contentStream: InputStream, config: DownloadConfig, destination: File, attachmentId: Int): Observable<DownloadProgress> =
        write(contentStream, config, destination, attachmentId)
            .concatWith(getCacheFileUri(config.displayName, destination)
                .map { FileMetaData(config.displayName, File(destination, config.displayName).length().toString(), it, config.mimeType) }
                .flatMapObservable(AttachmentMetaDataMapper(this, config, attachmentId, true)))

    /**
     * Progress events from this path carry attachment id 0.
     */
    override fun downloadToCache(content: InputStream, config: DownloadConfig, destination: File): Observable<DownloadProgress> =
        write(content, config, destination, 0)

    /**
     * Each value from toUriWithProgress becomes a PROGRESS event for config.displayName, with
     * config.size as the size. The target file is destination/displayName.
     */
    private fun write(content: InputStream, config: DownloadConfig, destination: File, id: Int) =
        content.toUriWithProgress(context, Uri.fromFile(File(destination, config.displayName)))
            .map { DownloadProgress(DownloadStatus.PROGRESS, config.displayName, it, config.size, id) }

    /**
     * The returned file may still be missing, which is why getCacheFileUri checks it again with
     * its own exists() filter.
     */
    fun ifCacheDirExistReturnFile(cacheDir: File, name: String): Maybe<File> =
        cacheDir.exists().asMaybe { File(cacheDir, name) }

    fun ifCacheFileExistUpload(cacheDir: File, file: File, name: String): Maybe<InputStream> =
        file.exists().asMaybe { FileInputStream(file) as InputStream }

    /**
     * id names the sub-directory. Unlike directory(), nothing is created here, so a missing
     * directory gives no uri.
     */
    override fun getAttachmentUri(id: String, displayName: String): Maybe<String> =
        getCacheFileUri(displayName, File(cache.cacheFile(), id))

    /**
     * FileProvider.getUriForFile throws IllegalArgumentException for a file outside the provider's
     * configured paths, and that becomes an error of this Maybe.
     */
    override fun getCacheFileUri(name: String, directory: File): Maybe<String> =
        ifCacheDirExistReturnFile(directory, name)
            .filter { it.exists() }
            .map { FileProvider.getUriForFile(context, context.getString(R.string.file_authority), it).toString() }

    override fun getUri(name: String, directory: File): Maybe<String> = getCacheFileUri(name, directory)

    /**
     * Uses the cache passed in, not this instance's cache, with contentId as the file name.
     */
    override fun getInlineUriWithDirectory(directoryName: String, contentId: String, cache: FileCache): Maybe<String> =
        getCacheFileUri(contentId, File(cache.cacheFile(), directoryName))

    override fun openFile(metaData: FileMetaData): Maybe<Intent> = Maybe.fromCallable {
        storageIntent.intent(metaData.displayName, metaData.uri, Mime(metaData.uri, metaData.mime))
    }

    /**
     * A null stream from the resolver fails the Single through !!. Otherwise the open stream goes
     * to the caller.
     */
    override fun upload(uri: String): Single<InputStream> =
        Single.fromCallable { context.contentResolver.openInputStream(Uri.parse(uri))!! }

    /**
     * Resolves each uri in order, and one failing uri fails the whole list.
     */
    override fun metaData(uris: List<String>): Single<List<FileMetaData>> =
        Observable.fromIterable(uris).map { metaData(it) }.toList()

    /**
     * The mime type comes from the resolver, or else application/octet-stream. Name and size come
     * from the first query row, read as columns 0 and 1 in the order requested, or else from the
     * file at the uri's path. Example: a file uri with no matching row takes its name from the
     * last path segment and its size from File.length(), which is 0 when the file is absent.
     */
    private fun metaData(uri: String): FileMetaData {
        val parsed = Uri.parse(uri)
        val mime = context.contentResolver.getType(parsed) ?: "application/octet-stream"
        // use closes the cursor even on the early return, and an empty cursor falls through to the
        // file fallback.
        context.contentResolver.queryByUri(parsed, OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)?.use {
            if (it.moveToFirst()) return FileMetaData(it.getString(0), it.getLong(1).toString(), uri, mime)
        }
        // A uri without a path falls back to using the whole uri string as the path.
        val file = File(parsed.path ?: uri)
        return FileMetaData(file.name, file.length().toString(), uri, mime)
    }

    /**
     * Copies the uri's content into directory(config.dirName), with attachment id 0 in its
     * progress events.
     */
    override fun moveLocalAttachmentToCache(uri: String, config: DownloadConfig): Observable<DownloadProgress> =
        upload(uri).flatMapObservable { downloadToCache(it, config, directory(config.dirName)) }

    /**
     * Copies the cached file of the original attachment (config.dirName) into the directory of
     * the new one (id). Inline parts are stored under their content id.
     */
    override fun copyAttachment(
        disposition: String,
        contentId: String,
        messageId: String,
        originalMessageId: String,
        originalId: String,
        id: String,
        config: DownloadConfig
    ): Observable<DownloadProgress> {
        // Inline parts are named by contentId. The check ignores case, so "INLINE" also matches.
        val name = if (disposition.equals(INLINE, true)) contentId else config.displayName
        val upload: Function<File, Maybe<InputStream>> =
            if (disposition.equals(INLINE, true)) InlineCacheDirUploadMapper(this, contentId) else CacheDirUploadMapper(this, name)
        // Reads from the original's directory config.dirName and writes into directory(id), under
        // a new config that has id as its dirName and keeps the mime type and size. If the mapper
        // gives an empty Maybe, the stream ends with no events.
        return Maybe.just(File(cache.cacheFile(), config.dirName))
            .flatMap(upload)
            .flatMapObservable { downloadToCache(it, DownloadConfig(id, name, config.mimeType, config.size), directory(id)) }
    }

    override fun getUriOrDownload(
        disposition: String,
        messageId: String,
        contentId: String,
        id: String,
        config: DownloadConfig
    ): Single<String> {
        val destination = directory(config.dirName)
        // Returns the cached uri if there is one. Otherwise it downloads, drops the progress
        // events and looks the uri up again, with Single.defer holding that second lookup until
        // the write has finished. toSingle fails with NoSuchElementException if the file is still
        // absent, and id.toInt() runs when this method is called, so a non-numeric id throws at
        // once.
        return getCacheFileUri(config.displayName, destination).switchIfEmpty(
            content.content(id.toInt())
                .flatMapObservable { downloadToCache(it, config, destination) }
                .ignoreElements()
                .andThen(Single.defer { getCacheFileUri(config.displayName, destination).toSingle() })
        )
    }

    private companion object {
        const val INLINE = "inline"
    }
}
