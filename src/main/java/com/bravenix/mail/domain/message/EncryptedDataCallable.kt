/*
 * When called, it fetches one message part as DataInfo by asking the interactor's attachment
 * repository for the given section of the message identified by folder name and uid.
 */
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
        // Only one section id is requested, and only the first returned entry is used.
        return interactor.attachmentRepository.uploadAttachmentsForMessageWithDisposition(email, MessageReference(folderName, uid), listOf(sectionId)).first()
    }
}
