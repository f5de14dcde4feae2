/*
 * Calls the action once both sides have a value, and again with the other's latest value on every
 * later update.
 */
package com.bravenix.mail.utils

class Zipper<T, F>(private val action: (T, F) -> Unit) {

    private var first: T? = null
    private var second: F? = null

    fun first(first: T) {
        this.first = first

        val second = this.second
        if (null != second) action(first, second)
    }

    fun second(second: F) {
        this.second = second

        val first = this.first
        if (null != first) action(first, second)
    }
}
