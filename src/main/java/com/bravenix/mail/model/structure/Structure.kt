package com.bravenix.mail.model.structure

/**
 * One MIME part of a message as the IMAP BODYSTRUCTURE describes it.
 */
interface Structure {
    val sectionId: String
    val mimeType: String
    val md5: String
    val size: Long
    val lines: Int
    val encoding: String
    val content: String
    val name: String
    val contentId: String
    val disposition: String
    val charset: String

    companion object {
        /**
         * The placeholder part: the same object as StructureRecord.EMPTY.
         */
        val EMPTY: Structure
            get() = StructureRecord.EMPTY
    }
}
