package com.bravenix.remote.models

/**
 * Every field is empty or zero except disposition, which stays "attachment".
 */
val EMPTY = object: Attachment {
    override val charset: String = ""
    override val contentId: String = ""
    override val disposition: String = "attachment"

    override val encoding: String = ""
    override val lines: Int = 0
    override val md5: String = ""
    override val mimeType: String = ""

    override val name: String = ""
    override val content: String = ""
    override val sectionId: String = ""

    override val size: Long = 0L

    override val uri: String = ""
}
