package com.bravenix.newmail.debug.interactor

import com.bravenix.newmail.debug.items.DebugActivityItem

/**
 * The debug entries of the regular build: it ships no debug screens, so the list is empty.
 */
class CommonDebugInteractor : DebugInteractor {
    override fun debugItems(): List<DebugActivityItem> = emptyList()
}
