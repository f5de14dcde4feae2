package com.bravenix.editor

/**
 * Receives the whole LetterContent after each text edit or full replacement.
 */
interface LetterContentChangedCallback {

    fun onChanged(content: LetterContent)
}

/**
 * The empty callback which ignores all changes
 */
val EMPTY_CALLBACK: LetterContentChangedCallback = object : LetterContentChangedCallback {
    // Shared singleton whose onChanged does nothing, for callers that need no updates.
    override fun onChanged(content: LetterContent) = Unit
}
