package com.bravenix.mail.domain.message

import com.bravenix.mail.model.structure.StructureRecord
import io.reactivex.Single

/**
 * The parts of a message that the viewer lists as attachments.
 */
interface ProvideAttachmentsInteractor {
    fun attachments(accountId: Long, folderId: Long, uid: Long): Single<List<StructureRecord>>
}
