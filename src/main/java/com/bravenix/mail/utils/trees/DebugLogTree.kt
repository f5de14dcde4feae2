package com.bravenix.mail.utils.trees

/**
 * A log tree that can write one line synchronously; AsyncLogTree calls it from its own thread.
 */
interface DebugLogTree {
    fun logDebug(priority: Int, tag: String, message: String)
}
