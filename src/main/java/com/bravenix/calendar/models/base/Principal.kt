/*
 * A principal's display name and address.
 */
package com.bravenix.calendar.models.base

interface Principal {
    val displayName: String
    val url: String
}
