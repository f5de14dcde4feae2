package com.bravenix.commoncomponents.spans

/**
 * A text span and the part of a formatted string it covers.
 */
interface Span {
    val subtext: String
    val span: Any
}
