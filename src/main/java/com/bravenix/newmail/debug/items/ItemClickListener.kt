/*
 * Callback contract through which a clicked debug item is passed to its handler.
 */
package com.bravenix.newmail.debug.items

interface ItemClickListener {
    fun onItemClick(debugActivityItem: DebugActivityItem)
}
