/*
 * Delays chip-field filtering: each performFiltering call posts a runnable that runs the base
 * filtering FILTER_DELAY milliseconds later with the text it captured. The runnable holds the view
 * weakly, so nothing is filtered once the view has been collected. onTextChanged records the
 * latest text, and losing focus with at most one recipient puts that text back.
 */
package com.bravenix.contactsview

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet

import com.android.ex.chips2.RecipientEditTextView

import java.lang.ref.WeakReference

internal class DelayedFilterEditTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : RecipientEditTextView(context, attrs) {

    private var intermediateText: CharSequence? = null

    override fun onFocusChanged(hasFocus: Boolean, direction: Int, previous: Rect?) {
        super.onFocusChanged(hasFocus, direction, previous)
        if (!hasFocus && sortedRecipients.size <= 1) {
            setText(intermediateText)
        }
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        intermediateText = text
    }

    override fun performFiltering(text: CharSequence?, keyCode: Int) {
        // Null text becomes an empty string, so the runnable always holds a CharSequence.
        postDelayed(WeakFilterRunnable(WeakReference(this), text ?: "", keyCode), FILTER_DELAY)
    }

    // Runs the actual filtering once the delay has passed.
    private fun performFilteringNow(text: CharSequence, keyCode: Int) {
        super.performFiltering(text, keyCode)
    }

    private class WeakFilterRunnable(
            private val textViewReference: WeakReference<DelayedFilterEditTextView>,
            private val searchText: CharSequence,
            private val keyCode: Int
    ) : Runnable {

        override fun run() {
            textViewReference.get()?.performFilteringNow(searchText, keyCode)
        }
    }

    companion object {
        /**
         * In milliseconds, so a keystroke's filter runs 600 ms later, using the text from that
         * moment.
         */
        private const val FILTER_DELAY = 600L
    }
}
