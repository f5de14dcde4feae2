/*
 * Small Android and RxJava helpers: ContentResolver shortcuts that query or delete a whole URI
 * with no selection, an opener for a write-mode output stream, and a copy of an input stream into
 * a content URI that reports bytes written as an Observable and deletes the target when cancelled
 * or failing. Two Boolean-to-Maybe converters complete the set.
 */
package com.bravenix.cloudoffice.storage.android

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import io.reactivex.Maybe
import io.reactivex.Observable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

fun ContentResolver.queryByUri(uri: Uri): Cursor? =
        query(uri, null, null, null, null, null)

fun ContentResolver.queryByUri(uri: Uri, vararg projection: String): Cursor? =
        query(uri, projection, null, null, null, null)

fun ContentResolver.deleteByUri(uri: Uri): Int =
        delete(uri, null, null)

fun openOutputStream(context: Context, uri: Uri): OutputStream? =
        context.contentResolver.openOutputStream(uri, "w")

/**
 * Each emitted value is the running byte total, e.g. reads of 4096, 4096 and 1808 bytes emit 4096,
 * 8192 and 10000; nothing is copied until subscription.
 */
fun InputStream.toUriWithProgress(context: Context, uri: Uri): Observable<Int> =
    Observable.create { emmiter ->
        try {
            use { input ->
                context.contentResolver.openOutputStream(uri, "w")?.let { output ->
                    output.use {
                        val buffer = ByteArray(BUFFER_SIZE)
                        var count: Int
                        var length = 0
                        // Disposal is checked after each read, so once cancelled the buffer just
                        // read is not written.
                        while (input.read(buffer).also { countRead -> count = countRead } != -1 && !emmiter.isDisposed) {
                            length += count
                            it.write(buffer, 0, count)
                            emmiter.onNext(length)
                        }
                        // A cancelled copy leaves no partial file behind
                        if (emmiter.isDisposed) {
                            context.contentResolver.deleteByUri(uri)
                        }
                    }
                }
            }
            emmiter.onComplete()
        } catch (throwable: IOException) {
            // On an I/O failure the possibly partial target is deleted before the error is
            // delivered.
            context.contentResolver.deleteByUri(uri)
            emmiter.onError(throwable)
        }
    }

/**
 * The caller builds value whether or not it is used; asMaybe below instead calls value only on
 * subscription and only when true.
 */
fun <T> Boolean.switchMaybe(value: Maybe<T>): Maybe<T> =
    if (this) value else Maybe.empty()

fun <T> Boolean.asMaybe(value: () -> T): Maybe<T> =
    if (this) Maybe.fromCallable(value) else Maybe.empty<T>()

private const val BUFFER_SIZE = 4096
