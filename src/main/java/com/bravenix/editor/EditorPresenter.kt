/*
 * Holds the current letter content, reports every change to the registered callback, and drives
 * the EditorView when whole content is set.
 */
package com.bravenix.editor

internal class EditorPresenter(
    private val editorView: EditorView
) {

    private var callback: LetterContentChangedCallback = EMPTY_CALLBACK
    /**
     * Until a callback is registered, changes go to EMPTY_CALLBACK, and registering one later does
     * not replay the current content.
     */
    private var content: LetterContent = EMPTY

    private fun notifyListener() {
        callback.onChanged(content)
    }

    fun onEditorTextChanged(text: String) {
        // Only the plain part is rebuilt, with an empty second copy argument, while the HTML part
        // is kept.
        content = content.copy(plainContent = content.plainContent.copy(text, ""))
        notifyListener()
    }

    fun setLetterContent(letterContent: LetterContent) {
        content = letterContent
        notifyListener()
        editorView.showEditorContent(letterContent.plainContent)
        editorView.showHtmlContent(letterContent.htmlContent)

        // Non-empty text places the cursor after its last character, for example at 5 for "Hello",
        // while empty text places it at 0.
        if (letterContent.plainContent.raw.isNotEmpty()) {
            editorView.hideKeyboard()
            editorView.moveEditorCursor(letterContent.plainContent.raw.length)
        } else {
            editorView.moveEditorCursor(0)
        }
    }

    fun setLetterContentChangesCallback(letterCallback: LetterContentChangedCallback) {
        callback = letterCallback
    }
}
