package com.bravenix.mail.repositories

import com.bravenix.remote.models.OutgoingMessageParent

import f.b.l0.o
import f.b.n

/**
 * Puts the single parent into a one-element list.
 */
internal object ParentToMaybeList : o<OutgoingMessageParent, n<List<OutgoingMessageParent>>> {

    @Throws(Exception::class)
    override fun apply(it: OutgoingMessageParent): n<List<OutgoingMessageParent>> =
            n.d(listOf(it))
}
