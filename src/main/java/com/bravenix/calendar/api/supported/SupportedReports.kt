package com.bravenix.calendar.api.supported

/**
 * The values are distinct powers of two, so they can be combined as bit flags into one Int.
 */
const val NONE = 0
const val SYNC_COLLECTION = 1
const val CALENDAR_QUERY = 2
const val SIMPLE = 4     //calendar list doesn't support sync-collection and multiget
const val CALENDAR_MULTIGET = 4
