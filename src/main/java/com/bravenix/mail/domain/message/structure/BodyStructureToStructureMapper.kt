/*
 * Maps protocol BodyStructure parts into RoomAttachmentRecord values typed as StructureRecord, one
 * record per part, each tagged with the given message id; the size is scaled by DecodedSize.
 */
package com.bravenix.mail.domain.message.structure

import com.bravenix.mail.model.attachments.RoomAttachmentRecord
import com.bravenix.mail.model.structure.StructureRecord
import com.bravenix.mail.protocol.repo.entities.message.BodyStructure
import javax.mail.internet.MimeUtility

class BodyStructureToStructureMapper : StructureMapper<BodyStructure> {

    override fun mapAll(messageId: Int, item: Collection<BodyStructure>): List<StructureRecord> =
        item.map { map(messageId, it) }

    override fun map(messageId: Int, item: BodyStructure): StructureRecord =
        RoomAttachmentRecord(
            attachmentId = 0,
            size = DecodedSize(item.size, item.transferEncoding).getSize().toLong(),
            messageId = messageId,
            partId = "",
            contentId = item.contentId,
            disposition = item.disposition,
            name = if (item.name.isNotEmpty()) MimeUtility.decodeText(item.name) else item.contentType,
            contentType = item.contentType,
            contentTypeQuality = "",
            section = item.section,
            contentMD5 = item.contentMD5,
            lines = item.lines,
            transferEncoding = item.transferEncoding,
            infDisposition = "",
            infDispositionQuality = -1,
            charset = item.charset
        )
}
