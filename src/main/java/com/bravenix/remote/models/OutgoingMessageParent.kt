package com.bravenix.remote.models

/**
 * Links a message in the Outgoing folder to the message it answers or forwards.
 */
interface OutgoingMessageParent {
    val from: String
    val outgoingMessageUid: Long
    val parentRef: MessageReference
}
