package com.bravenix.mail.model.structure

/**
 * Row of the structure table.
 */
data class StructureRoomRecord(
    override val id: Int,
    override val messageId: Int,
    override val sectionId: String,
    override val mimeType: String,
    override val md5: String,
    override val size: Long,
    override val lines: Int,
    override val encoding: String,
    override val name: String,
    override val disposition: String,
    override val contentId: String,
    override val content: String,
    override val originalMessageId: Int,
    override val charset: String
) : StructureRecord
