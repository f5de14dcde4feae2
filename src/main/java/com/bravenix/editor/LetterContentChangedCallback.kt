package com.bravenix.editor

/**
 * Receives the whole LetterContent after each text edit or full replacement.
 */
interface LetterContentChangedCallback {

    fun onChanged(content: LetterContent)
}
