/*
 * Aliases java.util.Properties and adds a setter that accepts any value type.
 */
package com.bravenix.remote.models

typealias Properties = java.util.Properties

fun Properties.setProperty(key: String, value: Any) {
    this[key] = value
}
