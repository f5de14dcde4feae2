package com.bravenix.cloudoffice.storage

import android.app.Application
import com.bravenix.cloudoffice.storage.attachments.AttachementIntent
import com.bravenix.cloudoffice.storage.attachments.AttachmentStorageInteractorInjection
import com.bravenix.cloudoffice.storage.attachments.AttachmentsStorageInteractor
import com.bravenix.cloudoffice.storage.attachments.MailAttachmentsStorageInteractor
import com.bravenix.cloudoffice.storage.domain.AttachmentContent
import io.reactivex.Single
import java.io.InputStream

/** The application side of the storage module as the mail app joins it: it hands out the interactor. */
class StorageTestApp : Application(), AttachmentStorageInteractorInjection {
    /** The content source the caller hands in; tests set what it serves. */
    var source: (Int) -> InputStream = { throw IllegalStateException("no content") }

    val interactor by lazy {
        MailAttachmentsStorageInteractor(this, object : AttachmentContent {
            override fun content(attachmentId: Int): Single<InputStream> = Single.fromCallable { source(attachmentId) }
        }, AttachementIntent(), "attach_cache")
    }

    override fun inject(): AttachmentsStorageInteractor = interactor
}
