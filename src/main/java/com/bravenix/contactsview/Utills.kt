/*
 * Wraps a one-argument function so it takes a second argument and ignores it; unit does nothing.
 */
package com.bravenix.contactsview

fun <T, F, K> ignoreSecondParam(workWithFirstParam: (T) -> K): (T, F) -> K =
        { fst, _ -> workWithFirstParam(fst) }

fun unit() {}
