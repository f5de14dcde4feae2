package com.bravenix.mail.viewer.domain.interactor

import com.bravenix.mail.model.structure.StructureRecord
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * Stored attachments of a message, and its inline parts with the uris of their cached files.
 */
interface AttachmentInteractor {
    fun getAttachmentByIdAsStructure(attachmentId: Long): Maybe<StructureRecord>

    fun getInlinesByMessageId(accountId: Long, folderId: Long, messageUid: Long): Single<List<StructureRecord>>
}
