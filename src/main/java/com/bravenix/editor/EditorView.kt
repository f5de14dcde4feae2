package com.bravenix.editor

/**
 * What [EditorPresenter] asks of the editor.
 */
internal interface EditorView {
    fun showEditorContent(content: PlainContent)
    fun showHtmlContent(content: HtmlContent)
    fun moveEditorCursor(position: Int)
    fun hideKeyboard()
}
