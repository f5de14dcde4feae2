package com.bravenix.calendar.models.content

import com.bravenix.calendar.models.base.Calendar

/**
 * As [Calendar], but for content provider mechanism.
 */
interface ContentCalendar : Calendar {
    val syncEvents: Int
}
