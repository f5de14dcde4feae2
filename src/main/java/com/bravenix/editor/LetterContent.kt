package com.bravenix.editor

/**
 * The empty letter content
 */
val EMPTY: LetterContent = LetterContent(PlainContent("", ""), EMPTY_HTML)

/**
 * The letter being written: its plain text and the HTML shown below it.
 */
data class LetterContent(val plainContent: PlainContent, val htmlContent: HtmlContent)
