/*
 * Letter editor that stacks an EditText for the text and signature over an EditorWebView for
 * quoted HTML. New content goes to EditorPresenter, which calls back the EditorView methods to
 * fill both parts, move the cursor or hide the keyboard. Typing is sent to the presenter, which
 * reports whole letters to the changes callback. The showing flag keeps programmatic fills from
 * being reported as edits.
 */
package com.bravenix.editor

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout

/**
 * Letter editor: the letter's text with its signature in an editable field, and the quoted HTML
 * below it. Every edit is reported as a whole [LetterContent].
 */
class LetterEditorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), EditorView {

    private val editText = EditText(context)
    private val webView = EditorWebView(context)
    private val presenter = EditorPresenter(this)

    /**
     * True while the editor shows new content, so that is not taken as an edit.
     */
    private var showing = false

    init {
        orientation = VERTICAL
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Hidden until non-empty HTML arrives; showHtmlContent toggles it.
        webView.visibility = View.GONE
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // Reports the full text, signature included, since the field holds both.
                if (!showing) presenter.onEditorTextChanged(s.toString())
            }
        })
    }

    fun applyNewLetterContent(content: LetterContent) = presenter.setLetterContent(content)

    fun setLetterContentChangesCallback(callback: LetterContentChangedCallback) =
        presenter.setLetterContentChangesCallback(callback)

    fun focus() {
        editText.requestFocus()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        editText.isEnabled = enabled
    }

    override fun showEditorContent(content: PlainContent) {
        showing = true
        try {
            // The signature is appended right after the text with no separator, e.g. "Hi" and
            // "--Sig" show as "Hi--Sig".
            editText.setText(content.raw + content.signature)
        } finally {
            showing = false
        }
    }

    override fun showHtmlContent(content: HtmlContent) {
        // Empty HTML hides the web view, but the web view still receives the content either way.
        webView.visibility = if (content.raw.isEmpty()) View.GONE else View.VISIBLE
        webView.showHtmlContent(content)
    }

    /**
     * Clamps to the text length, e.g. position 50 in a 20-character text puts the cursor at 20,
     * since setSelection past the end throws.
     */
    override fun moveEditorCursor(position: Int) = editText.setSelection(minOf(position, editText.length()))

    override fun hideKeyboard() {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(windowToken, 0)
    }
}
