/*
 * Builds a TextView's text from a string resource formatted with each span's subtext, then puts
 * each span over the first place its subtext occurs in the result.
 */
package com.bravenix.commoncomponents

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.widget.TextView
import com.bravenix.commoncomponents.spans.Span

class SpannedTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : TextView(context, attrs) {

    fun setSpannableText(spans: Array<Span>, formattedString: Int) {
        // The subtexts fill the format arguments in array order, so the resource's placeholders
        // must match the order of spans.
        val string = context.getString(formattedString, *spans.map { it.subtext }.toTypedArray())
        val spannableString = SpannableStringBuilder(string)
        spans.forEach {
            with(it) {
                val start = spannableString.indexOf(subtext)
                // Example: subtext "Bob" found at index 6 gets the span on 6 until 9;
                // inclusive-exclusive means text inserted at 6 is covered but text inserted at 9
                // is not.
                spannableString.setSpan(span, start, start + subtext.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        text = spannableString
    }

}
