/*
 * Adapts a StructureRecord to the remote Attachment interface by copying its metadata into
 * properties when the object is built, so later reads return those copied values. The uri is
 * passed in separately so a caller can point the attachment somewhere other than the record's own
 * uri.
 */
package com.bravenix.mail.compose.presenter

import com.bravenix.mail.model.structure.StructureRecord
import com.bravenix.remote.models.Attachment

class UiAttachment(
    structureRecord: StructureRecord,
    override val uri: String
) : Attachment {
    override val sectionId: String = structureRecord.sectionId
    override val mimeType: String = structureRecord.mimeType
    override val md5: String = structureRecord.md5
    override val size: Long = structureRecord.size
    override val lines: Int = structureRecord.lines
    override val encoding: String = structureRecord.encoding
    override val content: String = structureRecord.content
    override val name: String = structureRecord.name
    override val contentId: String = structureRecord.contentId
    override val disposition: String = structureRecord.disposition
    override val charset: String = structureRecord.charset

    /**
     * Takes the uri from the record itself when no other location is needed.
     */
    constructor(structureRecord: StructureRecord) : this(structureRecord, structureRecord.uri)
}
