/*
 * Resolves each name to a location under the cache file through the attachments interactor, then
 * blocks the caller to hand back a stream read via upload or written via the parsed URI.
 */
package com.bravenix.mail.repositories.attachment

import android.content.Context
import android.net.Uri
import com.bravenix.cloudoffice.storage.android.openOutputStream
import com.bravenix.cloudoffice.storage.attachments.AttachmentsStorageInteractor
import com.bravenix.cloudoffice.storage.domain.cache.FileCache
import com.bravenix.crypto.Storage
import io.reactivex.Maybe
import java.io.InputStream
import java.io.OutputStream

class FileStorage(
    private val cache: FileCache,
    private val attachmentsStorageInteractor: AttachmentsStorageInteractor,
    private val context: Context
) : Storage {
    /**
     * blockingGet waits on the calling thread; an empty URI lookup gives null.
     */
    override fun open(name: String): InputStream? {
        return attachmentsStorageInteractor.getCacheFileUri(name, cache.cacheFile())
            .flatMap { path ->
                attachmentsStorageInteractor.upload(path).toMaybe()
            }
            .blockingGet()
    }

    override fun save(name: String): OutputStream {
        // Blocks like open, but !! throws NullPointerException when the lookup or stream is empty.
        return attachmentsStorageInteractor.getCacheFileUri(name, cache.cacheFile())
            .flatMap { path ->
                Maybe.fromCallable {
                    // The path is parsed into a Uri so the Context can open it.
                    openOutputStream(context, Uri.parse(path))
                }
            }
            .blockingGet()!!
    }
}
