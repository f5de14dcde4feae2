package com.bravenix.remote.models

/**
 * The certificate (store alias, its password and the store's algorithm) a message is signed with.
 */
data class MessageProtection(val alias: String, val password: String, val algorithm: String) {
    companion object {
        @JvmField
        val EMPTY = MessageProtection("", "", "")
    }
}
