/*
 * Keeps avatar images as files named after an email address in one cache directory and hands them
 * out as FileProvider content URIs. uri maps an email to a URI string, or an empty one, and delete
 * builds on it to remove the file through the content resolver. Each operation is wrapped in an Rx
 * type, so disk work runs on subscription.
 */
package com.bravenix.contactsync.provider

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.FileProvider
import com.bravenix.cloudoffice.storage.R
import com.bravenix.cloudoffice.storage.domain.cache.FileCacheFactory
import com.bravenix.contactsync.domain.protocol.AvatarRepository
import io.reactivex.Completable
import io.reactivex.Maybe
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.PushbackInputStream
import java.nio.channels.Channels
import kotlin.io.deleteRecursively
import timber.log.Timber

class AndroidAvatarRepository(
    private val context: Context,
    fileCacheFactory: FileCacheFactory
) : AvatarRepository {

    private val avatarCacheDir: File = fileCacheFactory.cache(AVATAR_CACHE_DIR_NAME).cacheFile()

    init {
        Timber.tag("AvatarRepository(${avatarCacheDir.name})")
    }

    /**
     * Deferred so the first read of the stream happens on subscription, not when save is called.
     */
    override fun save(email: String, avatarInputStream: InputStream): Completable =
        Completable.defer { saveStream(email, PushbackInputStream(avatarInputStream)) }

    private fun saveStream(email: String, avatarInputStream: PushbackInputStream): Completable {
        // Reading one byte detects an empty stream: -1 means no data, so no file is created and
        // the Completable just completes.
        val firstByte = avatarInputStream.read()
        if (firstByte == -1) {
            return Completable.complete().doOnComplete {
                Timber.tag("AvatarRepository(${avatarCacheDir.name})")
                Timber.d("Nothing to save from $email")
            }
        }

        // Pushes the byte back so the copy below starts with it; otherwise the saved avatar would
        // lose its first byte.
        avatarInputStream.unread(firstByte)
        return Completable.fromAction {
            avatarCacheDir.mkdir()
            // createNewFile leaves an existing file in place, so saving the same email twice
            // writes to one file.
            val avatarFile = File(avatarCacheDir, email).apply { createNewFile() }

            Timber.tag("AvatarRepository(${avatarCacheDir.name})")
            Timber.d("Avatar $email is created")

            // FileOutputStream truncates an existing file, so a new avatar replaces the old one;
            // the stream is copied until it ends.
            val fileChannel = FileOutputStream(avatarFile).channel
            fileChannel.use {
                val readableByteChannel = Channels.newChannel(avatarInputStream)
                it.transferFrom(readableByteChannel, 0, Long.MAX_VALUE)
            }

            Timber.tag("AvatarRepository(${avatarCacheDir.name})")
            Timber.d("Avatar $email is saved")
        }
    }

    /**
     * A blank email or a missing file yields an empty string, which the filter drops, so delete
     * completes without calling the resolver.
     */
    override fun delete(email: String): Completable = uri(email)
        .filter { it.isNotEmpty() }
        .flatMapCompletable {
            Completable.fromAction { context.contentResolver.delete(Uri.parse(it), null, null) }
        }

    override fun clearAll() = Completable.fromAction { avatarCacheDir.deleteRecursively() }

    override fun uri(email: String): Maybe<String> {
        if (email.isBlank()) return Maybe.empty()

        return Maybe.fromCallable {
            val newFile = File(avatarCacheDir, email)

            if (newFile.exists()) {
                FileProvider.getUriForFile(context, fileProvider(), newFile)
            } else {
                Uri.EMPTY
            }
        }
            .map(Uri::toString)
    }

    private fun cacheUri() = FileProvider.getUriForFile(context, fileProvider(), avatarCacheDir)

    /**
     * The authority comes from the bravenix.files.provider meta-data: an Int is read as a string
     * resource id, a String is used as is, and absence or any other type falls back to
     * file_authority.
     */
    private fun fileProvider() =
        when (val metadata = context.packageManager.getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA
        ).metaData["bravenix.files.provider"]) {
            null -> context.getString(R.string.file_authority)
            is Int -> context.getString(metadata)
            is String -> metadata
            else -> context.getString(R.string.file_authority)
        }
}

private const val AVATAR_CACHE_DIR_NAME = "/avatars"
