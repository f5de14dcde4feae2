/*
 * Discards the emitted string and returns the wrapper captured at construction, turning an etag
 * emission back into its wrapper.
 */
package com.bravenix.calendar.strategies

import com.bravenix.calendar.models.wrappers.HrefEtagWrapper
import io.reactivex.functions.Function

internal class ETagToWrapperMapper(private val hrefEtagWrapper: HrefEtagWrapper) : Function<String, HrefEtagWrapper> {
    override fun apply(t: String): HrefEtagWrapper {
        return hrefEtagWrapper
    }
}
