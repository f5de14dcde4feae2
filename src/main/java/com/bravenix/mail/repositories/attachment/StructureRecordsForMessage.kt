package com.bravenix.mail.repositories.attachment

import com.bravenix.mail.model.message.FullMessage
import com.bravenix.mail.model.structure.StructureRecord

import f.b.l0.o
import f.b.n

class StructureRecordsForMessage(private val resultData: AttachmentResultData) : o<FullMessage, n<List<StructureRecord>>> {
    /**
     * Reads the attachment records stored for the message's id from the database repository.
     */
    override fun apply(message: FullMessage) = resultData.repository
            .dbAttachmentRepository
            .attachmentsForMessage(message.id).toMaybe()

}
