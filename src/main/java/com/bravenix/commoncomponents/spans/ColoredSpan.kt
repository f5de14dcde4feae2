/*
 * Pairs a substring with one ForegroundColorSpan, which is created once and returned on every
 * read.
 */
package com.bravenix.commoncomponents.spans

import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

/**
 * Draws [subtext] in [color].
 */
class ColoredSpan(override val subtext: String, @ColorInt color: Int) : Span {
    override val span: Any = ForegroundColorSpan(color)
}
