/*
 * Pairs each recurrence kind with the string resource id for its label, which getRruleStringRes
 * returns.
 */
package com.bravenix.mail.calendar;

public enum RecurrenceType {
    EVERY_DAY(R.string.every_day),
    EVERY_WEEK(R.string.every_week),
    EVERY_MONTH(R.string.every_month),
    EVERY_YEAR(R.string.every_year),
    /**
     * UNDEFINED holds Integer.MIN_VALUE rather than a resource id.
     */
    UNDEFINED(Integer.MIN_VALUE);
    private int rruleStringRes;

    RecurrenceType(int rruleStringRes) {
        this.rruleStringRes = rruleStringRes;
    }


    public int getRruleStringRes() {
        return rruleStringRes;
    }
}
