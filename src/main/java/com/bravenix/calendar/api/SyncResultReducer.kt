/*
 * Adds toAdd's deleted, inserted and updated counts into result and returns that same mutated
 * object, so 2 and 3 inserted give 5.
 */
package com.bravenix.calendar.api

import io.reactivex.functions.BiFunction

object SyncResultReducer : BiFunction<SyncResult, SyncResult, SyncResult> {
    override fun apply(result: SyncResult, toAdd: SyncResult): SyncResult {
        result.apply {
            deleted += toAdd.deleted
            inserted += toAdd.inserted
            updated += toAdd.updated
        }

        return result
    }
}
