/*
 * Contract that supplies the debug entries as a list of DebugActivityItem.
 */
package com.bravenix.newmail.debug.interactor

import com.bravenix.newmail.debug.items.DebugActivityItem

interface DebugInteractor {
    fun debugItems(): List<DebugActivityItem>
}
