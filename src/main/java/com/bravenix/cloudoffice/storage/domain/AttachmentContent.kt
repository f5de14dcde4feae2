/*
 * Contract for asynchronously opening an attachment's content stream by id.
 */
package com.bravenix.cloudoffice.storage.domain

import io.reactivex.Single
import java.io.InputStream

interface AttachmentContent {
    fun content(attachmentId: Int): Single<InputStream>
}
