/*
 * Converts a Calendar into a ContentValue for the platform's calendars table. The account name and
 * type come from the constructor rather than from the calendar, and the account name is also used
 * as the owner.
 */
package com.bravenix.calendar.android.resolver

import android.content.ContentValues
import android.graphics.Color
import android.provider.CalendarContract
import com.bravenix.calendar.models.base.Calendar

class CalendarContentValueMapper(private val accountName: String,
                                 private val accountType: String) : ContentValueMapper<Calendar> {
    override fun map(arg: Calendar): ContentValue {
        return ContentValue(arg.id, ContentValues().apply {
            put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, arg.displayName)
            put(CalendarContract.Calendars.NAME, arg.name)
            put(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
            put(CalendarContract.Calendars.ACCOUNT_TYPE, accountType)
            put(CalendarContract.Calendars.VISIBLE, arg.visible)

            // An empty color leaves the column out. Any other text goes through Color.parseColor,
            // which throws IllegalArgumentException on a string it cannot parse, such as "red1".
            if (arg.calendarColor.isNotEmpty()) {
                put(CalendarContract.Calendars.CALENDAR_COLOR, Color.parseColor(arg.calendarColor))
            }

            put(CalendarContract.Calendars.OWNER_ACCOUNT, accountName)
            put(CalendarContract.Calendars.SYNC_EVENTS, 1)
            put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_READ)
        })
    }
}
