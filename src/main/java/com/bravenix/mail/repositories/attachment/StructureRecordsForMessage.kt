/*
 * Turns a full message into its attachment structure records, fetched by message id through the
 * repository that the result data holds.
 */
package com.bravenix.mail.repositories.attachment

import com.bravenix.mail.model.message.FullMessage
import com.bravenix.mail.model.structure.StructureRecord

import io.reactivex.functions.Function
import io.reactivex.Maybe

class StructureRecordsForMessage(private val resultData: AttachmentResultData) : Function<FullMessage, Maybe<List<StructureRecord>>> {
    override fun apply(message: FullMessage) = resultData.repository
            .dbAttachmentRepository
            .attachmentsForMessage(message.id).toMaybe()

}
