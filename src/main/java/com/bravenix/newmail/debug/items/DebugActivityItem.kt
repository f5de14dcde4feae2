package com.bravenix.newmail.debug.items

/**
 * One entry of the debug menu: its title and the screen a click on it starts.
 */
data class DebugActivityItem(val title: String, val clazz: Class<*>)
