/*
 * Extensions that map a Boolean onto view visibility, detect ellipsized text and compare screen
 * width.
 */
package com.bravenix.components

import android.content.Context
import android.view.View
import android.widget.TextView

/**
 * Reads false for both GONE and INVISIBLE.
 */
var View.goneVisibility
    get() = this.visibility == View.VISIBLE
    set(show) {
        visibility = if (show) View.VISIBLE else View.GONE
    }

var View.invisibleVisibility
    get() = this.visibility == View.VISIBLE
    set(show) {
        visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

internal fun TextView.isTextEllipsized(): Boolean = layout?.run {
    val lines = lineCount
    // Only the last line is checked; a null layout yields false.
    val ellipsisCount = if (lines > 0) getEllipsisCount(lines - 1) else 0
    lines > 0 && ellipsisCount > 0
} ?: false

internal fun Context.isLargeScreen(): Boolean = with(resources) {
    // getDimension returns pixels, so both sides compare in pixels.
    displayMetrics.widthPixels > getDimension(R.dimen.vds_large_screen_width)
}
