/*
 * Wraps one OutgoingMessageParent in a one-element list and emits it as a Maybe, so a single
 * parent can be passed where a list of parents is expected.
 */
package com.bravenix.mail.repositories

import com.bravenix.remote.models.OutgoingMessageParent

import io.reactivex.functions.Function
import io.reactivex.Maybe

internal object ParentToMaybeList : Function<OutgoingMessageParent, Maybe<List<OutgoingMessageParent>>> {

    @Throws(Exception::class)
    override fun apply(it: OutgoingMessageParent): Maybe<List<OutgoingMessageParent>> =
            Maybe.just(listOf(it))
}
