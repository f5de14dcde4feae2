/*
 * Defines EMPTY_HTML, the all-empty content an EditorWebView starts out with.
 */
@file:JvmName("HtmlContentKt")

package com.bravenix.editor

val EMPTY_HTML = HtmlContent("", "", "", "", mapOf())
