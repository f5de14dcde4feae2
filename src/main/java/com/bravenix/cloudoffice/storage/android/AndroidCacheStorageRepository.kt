package com.bravenix.cloudoffice.storage.android

import android.content.Context
import android.net.Uri
import com.bravenix.cloudoffice.storage.domain.StorageRepository
import com.bravenix.cloudoffice.storage.domain.cache.FileCache
import com.bravenix.cloudoffice.storage.model.DownloadFile
import com.bravenix.cloudoffice.storage.model.FileMetaData
import io.reactivex.Completable
import io.reactivex.Single
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

/**
 * Before API 29 a download is copied into the public Downloads directory under a free name.
 */
open class AndroidCacheStorageRepository(private val context: Context, val cacheDir: FileCache) : StorageRepository {

    /**
     * Inside defer, the streams open on each subscription rather than when moveToDownload is
     * called, and any exception thrown here becomes the Single's error.
     */
    override fun moveToDownload(fileMetaData: FileMetaData): Single<String> = Single.defer {
        val target = DownloadFile(fileMetaData.displayName).file
        val input = context.contentResolver.openInputStream(Uri.parse(fileMetaData.uri))!!
        // If the target cannot be opened, move never runs, so the input is closed here before the
        // error is rethrown.
        val output = try { FileOutputStream(target) } catch (e: Throwable) { input.close(); throw e }
        move(input, output)
            .andThen(Single.just(Uri.fromFile(target).toString()))
    }

    /**
     * Copies input to output and closes both.
     */
    fun move(input: InputStream, output: OutputStream): Completable = Completable.fromAction {
        // The nested use blocks close output, then input, even when copyTo throws.
        input.use { source -> output.use { source.copyTo(it) } }
    }
}
