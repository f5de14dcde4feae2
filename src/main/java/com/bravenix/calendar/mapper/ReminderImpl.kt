package com.bravenix.calendar.mapper

import biweekly.component.VAlarm
import com.bravenix.calendar.models.base.Reminder

/**
 * @param alarm Reminder description.
 */
class ReminderImpl(private val alarm: VAlarm) : Reminder {

    /**
     * Fixed at 0 for every instance; nothing from the alarm feeds this value.
     */
    override val eventID: Int = 0
    /**
     * Fixed at 0 for every instance, like eventID.
     */
    override val id: Int = 0

    /**
     * Gets a flag that shows how will be alert user about event at [minutes] time before event occurs.
     * It is 1 if the alarm trigger has a duration, otherwise 0.
     *
     * @return An [Int] that contains method.
     */
    //duration may be absent because it is calculated by absoluteTrigger
    override val method: Int = if (alarm.trigger.duration != null) 1 else 0

    /**
     * Gets a [minutes] time before event occurs that user must be alerted at.
     *
     * @return An [Int] that contains [minutes] number.
     */
    override val minutes: Int
        get() {
            val trigger = alarm.trigger
            var minutes = 0
            if (trigger != null) {
                val duration = trigger.duration
                if (duration != null) {
                    // The duration is folded into minutes in stages: weeks become days, days are
                    // multiplied into hours, and hours into minutes. For example, 1 week, 2 hours,
                    // 30 minutes and 90 seconds gives -7, then -168, -170, -10200, -10230 and
                    // finally -10231.
                    minutes -= (duration.weeks ?: 0) * DAYS_IN_WEEK
                    minutes -= duration.days ?: 0
                    minutes *= HOURS_IN_DAY
                    minutes -= duration.hours ?: 0
                    minutes *= MINUTES_IN_HOUR
                    minutes -= duration.minutes ?: 0
                    // Integer division drops leftover seconds, so 90 seconds counts as 1 minute.
                    minutes -= (duration.seconds ?: 0) / SECONDS_IN_MINUTE
                    // A prior trigger ends up positive, meaning minutes before the event. A later
                    // trigger stays negative. A missing trigger or duration gives 0.
                    if (duration.isPrior) minutes = -minutes
                }
            }
            return minutes
        }

    private val DAYS_IN_WEEK = 7
    private val HOURS_IN_DAY = 24
    private val MINUTES_IN_HOUR = 60
    private val SECONDS_IN_MINUTE = 60
}
