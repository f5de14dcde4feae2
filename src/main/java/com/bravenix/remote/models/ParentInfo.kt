package com.bravenix.remote.models

/**
 * The parent message of a reply, forward or edited draft, and the attachment sections of it to
 * include.
 */
interface ParentInfo {
    val messageReference: MessageReference
    val includeAttachmentsSections: List<String>

    /**
     * No parent.
     */
    object EMPTY : ParentInfo {
        override val messageReference = MessageReference.create("", 0)
        override val includeAttachmentsSections = emptyList<String>()
    }
}
