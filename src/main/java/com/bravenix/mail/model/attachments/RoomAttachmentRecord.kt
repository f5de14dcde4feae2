package com.bravenix.mail.model.attachments

import com.bravenix.mail.model.structure.StructureRecord

/**
 * Row of the attachments table: a MIME part of a stored message, with where its downloaded file
 * lies. The constructor takes the part in BODYSTRUCTURE terms (section, contentMD5,
 * transferEncoding ...); the columns keep the table's names.
 */
class RoomAttachmentRecord(
    attachmentId: Int,
    override val size: Long,
    override val messageId: Int,
    partId: String,
    override val contentId: String,
    override val disposition: String,
    override val name: String,
    contentType: String,
    contentTypeQuality: String?,
    section: String,
    contentMD5: String,
    override val lines: Int,
    transferEncoding: String,
    infDisposition: String,
    infDispositionQuality: Int,
    override val charset: String
) : StructureRecord {

    override val id: Int = attachmentId
    val filePath: String = partId
    override val mimeType: String = contentType
    val storedData: String? = contentTypeQuality
    override val sectionId: String = section
    override val md5: String = contentMD5
    override val encoding: String = transferEncoding
    override val content: String = infDisposition
    override val originalMessageId: Int = infDispositionQuality

    constructor(record: StructureRecord) : this(
        record.id, record.size, record.messageId, "", record.contentId, record.disposition,
        record.name, record.mimeType, "", record.sectionId, record.md5, record.lines,
        record.encoding, record.content, record.originalMessageId, record.charset
    )
}
