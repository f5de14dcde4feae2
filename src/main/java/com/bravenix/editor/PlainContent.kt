package com.bravenix.editor

/**
 * The editable text of a letter and the signature that follows it.
 */
data class PlainContent(val raw: String, val signature: String)
