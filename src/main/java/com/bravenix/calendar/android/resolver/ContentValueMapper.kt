/*
 * Turns a model value of type T into one ContentValue for writing.
 */
package com.bravenix.calendar.android.resolver

interface ContentValueMapper<T> {
    fun map(arg: T): ContentValue
}
