/*
 * Describes a message part as a Structure with message ids, a part id and a uri. The companion
 * object supplies a shared EMPTY record.
 */
package com.bravenix.mail.model.structure

interface StructureRecord : Structure {
    val messageId: Int
    val originalMessageId: Int
    val id: Int
    /**
     * The default getter returns an empty string, so implementers may omit uri; the mapper's
     * records override it with the file uri.
     */
    val uri: String
        get() = ""

    companion object {
        /**
         * EMPTY has zero ids, a plain-text MIME type, 7bit encoding and a size of 1000.
         */
        val EMPTY: StructureRecord =  object : StructureRecord {
            override val id: Int = 0
            override val lines: Int = 0
            override val messageId: Int = 0
            override val originalMessageId: Int = 0
            override val sectionId: String = ""
            override val mimeType: String = "text/plain"
            override val md5: String = ""
            override val size: Long = 1000
            override val encoding: String = "7bit"
            override val content: String = ""
            override val name: String = ""
            override val contentId: String = ""
            override val disposition: String = ""
            override val charset: String = ""
        }
    }
}
