package com.bravenix.remote.models.io

/**
 * This is the whole parameter text, not a charset name accepted by Charset.forName.
 */
const val CHARSET_UTF_8 = "charset=UTF-8"
const val TEXT_HTML = "text/html"
const val TEXT_PLAIN = "text/plain"
