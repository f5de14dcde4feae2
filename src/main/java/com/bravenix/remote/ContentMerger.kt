package com.bravenix.remote

/**
 * Merges the plain text a user typed into an HTML body (see JsoupContentMerger).
 */
interface ContentMerger {
    fun merge(plain: String, html: String): String
}
