/*
 * Declares the attachment contract as read-only metadata and content properties, plus an EMPTY
 * instance to stand in when there is no real attachment.
 */
package com.bravenix.remote.models

val EMPTY = object: Attachment {
    override val charset: String = ""
    override val contentId: String = ""
    // In EMPTY, disposition holds "attachment", while every other field is blank or zero.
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

interface Attachment {
    val charset: String
    val contentId: String
    val disposition: String
    val encoding: String
    val lines: Int
    val md5: String
    val mimeType: String
    val name: String
    val content: String
    val sectionId: String
    val size: Long
    val uri: String
}
