/*
 * Copies a cached file into the shared Downloads collection through MediaStore on Android 10 and
 * later. It inserts a pending Downloads row, copies the cached bytes into it with the inherited
 * move, then clears the pending flag and emits the row's URI as a string; each step starts only
 * after the previous one succeeds.
 */
package com.bravenix.cloudoffice.storage.android

import android.annotation.TargetApi
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.bravenix.cloudoffice.storage.domain.cache.FileCache
import com.bravenix.cloudoffice.storage.model.FileMetaData
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.CompletableSource
import io.reactivex.functions.Action
import io.reactivex.functions.Function
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.concurrent.Callable

class AndroidCacheStorageRepositoryV29(private val context: Context, cacheDir: FileCache) : AndroidCacheStorageRepository(context, cacheDir) {

    override fun moveToDownload(fileMetaData: FileMetaData): Single<String> {
        return insertPendingDownloadToContentResolver(fileMetaData).flatMap(Function<Uri, Single<String>> { downloadItemUri ->
            val fileDescriptorToCopy = context.contentResolver.openFileDescriptor(Uri.parse(fileMetaData.uri), "r")!!
            val fileToCopy = context.contentResolver.openFileDescriptor(downloadItemUri, "w")!!

            val inputStream = FileInputStream(fileDescriptorToCopy.fileDescriptor)
            val outputStream = FileOutputStream(fileToCopy.fileDescriptor)

            move(inputStream, outputStream)
                    .andThen(Completable.defer(Callable<CompletableSource> {
                        Completable.complete()
                        resetPendingStateForDownload(downloadItemUri)
                    }))
                    .andThen(Single.just(downloadItemUri.toString()))
        })
    }

    @TargetApi(Build.VERSION_CODES.Q)
    private fun insertPendingDownloadToContentResolver(fileMetaData: FileMetaData): Single<Uri> =
            Single.fromCallable(Callable<Uri> {
                val values = ContentValues()

                values.put(MediaStore.Downloads.DISPLAY_NAME, fileMetaData.displayName)
                values.put(MediaStore.Downloads.MIME_TYPE, fileMetaData.mime)
                // DATE_ADDED is stored in seconds (5,250 ms becomes 5), while DATE_TAKEN below
                // keeps milliseconds.
                values.put(MediaStore.Downloads.DATE_ADDED, System.currentTimeMillis() / 1000)
                values.put(MediaStore.Downloads.DATE_TAKEN, System.currentTimeMillis())
                // Pending rows stay hidden from other apps until resetPendingStateForDownload sets
                // this back to 0.
                values.put(MediaStore.Downloads.IS_PENDING, 1)

                val collection = MediaStore.setIncludePending(contentUri())

                val externalUri: Uri? = context.contentResolver.insert(collection, values)
                // A null insert result makes the Callable return null, which Single.fromCallable
                // reports as an error.
                externalUri?.let { MediaStore.setIncludePending(it) }
            })

    @TargetApi(Build.VERSION_CODES.Q)
    private fun contentUri(): Uri = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
        MediaStore.Downloads.EXTERNAL_CONTENT_URI
    } else {
        MediaStore.Downloads.INTERNAL_CONTENT_URI
    }

    private fun resetPendingStateForDownload(uri: Uri): Completable =
            Completable.fromAction(Action {
                val values = ContentValues()
                values.put(MediaStore.Downloads.IS_PENDING, 0)
                context.contentResolver.update(uri, values, null, null)
            })
}
