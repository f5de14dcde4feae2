package com.bravenix.calendar.android

import io.reactivex.Maybe

// Emits the value if the supplier returns one, then completes.
inline fun <T : Any> maybeNullable(crossinline nullable: () -> T?): Maybe<T> {
    return Maybe.create<T> {
        val value = nullable()
        if (value != null)
            it.onSuccess(value)
        // After onSuccess this call is ignored, so a null value gives an empty Maybe.
        it.onComplete()
    }
}
