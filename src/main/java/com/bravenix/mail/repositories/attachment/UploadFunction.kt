/*
 * Maps a string to a deferred upload through a repository four parent levels above the given
 * scope.
 */
package com.bravenix.mail.repositories.attachment

import com.bravenix.remote.models.io.Data

import io.reactivex.functions.Function
import io.reactivex.Maybe

import java.util.concurrent.Callable

class UploadFunction(private val parent: AttachmentDataScope) : Function<String, Maybe<Data>> {
    /**
     * Nothing is uploaded until subscription, and a null result completes empty.
     */
    override fun apply(it: String): Maybe<Data> = Callable {
        parent.parent.parent.parent.repository.upload(it)
    }.let { Maybe.fromCallable(it) }
}
