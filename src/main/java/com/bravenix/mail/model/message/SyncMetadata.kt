/*
 * Carries two sync count differences; toString prints them on two lines.
 */
package com.bravenix.mail.model.message

class SyncMetadata(val newDiff: Int, val deleteDiff: Int) {

    override fun toString(): String =
        "new messages diff  = $newDiff\n deleted message diff = $deleteDiff"
}
