/*
 * Declares a message whose Flag can be set or cleared.
 */
package com.bravenix.remote.models.imap

interface ImapMessage {
    fun setFlag(flag: Flag, isSet: Boolean)
}
