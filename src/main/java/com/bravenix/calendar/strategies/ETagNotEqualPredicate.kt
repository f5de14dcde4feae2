/*
 * Passes a string only when it differs from the wrapper's etag; equal values are filtered out.
 */
package com.bravenix.calendar.strategies

import com.bravenix.calendar.models.wrappers.HrefEtagWrapper
import io.reactivex.functions.Predicate

internal class ETagNotEqualPredicate(private val hrefEtagWrapper: HrefEtagWrapper) : Predicate<String> {
    override fun test(t: String): Boolean {
        return t != hrefEtagWrapper.etag
    }
}
