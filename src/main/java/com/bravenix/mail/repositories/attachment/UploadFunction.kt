package com.bravenix.mail.repositories.attachment

import com.bravenix.remote.models.io.Data

import f.b.l0.o
import f.b.n

import java.util.concurrent.Callable

class UploadFunction(private val parent: AttachmentDataScope) : o<String, n<Data>> {
    /**
     * The upload is wrapped in a Callable, so apply itself sends nothing.
     */
    override fun apply(it: String): n<Data> = Callable {
        parent.parent.parent.parent.repository.upload(it)
    }.let { n.fromCallable(it) }
}
