package com.bravenix.editor

/**
 * The empty letter content
 */
val EMPTY: LetterContent = LetterContent(PlainContent("", ""), EMPTY_HTML)
