package com.bravenix.calendar.models.wrappers

/**
 * A remote resource's name, href and etag.
 */
class HrefEtagWrapper(val name: String, val href: String, val etag: String)
