package com.bravenix.mail.domain.message

import com.bravenix.remote.models.MessageReference
import com.bravenix.remote.models.mail.DataInfo
import java.util.concurrent.Callable

internal class EncryptedDataCallable(
    private val interactor: MailDecryptMessageInteractor,
    private val email: String,
    private val folderName: String,
    private val uid: Long,
    private val sectionId: String
) : Callable<DataInfo> {

    override fun call(): DataInfo {
        return interactor.attachmentRepository.uploadAttachmentsForMessageWithDisposition(email, object : MessageReference {
            // The label is required because a bare folderName here would refer to this object's
            // own property, not the constructor value.
            override val folderName = this@EncryptedDataCallable.folderName
            override val messageUid = uid
        }, listOf(sectionId)).first()
    }
}
