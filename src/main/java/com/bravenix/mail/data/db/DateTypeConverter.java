/*
 * Converts Date values to epoch-millisecond Long values and back, mapping null to null both ways.
 */
package com.bravenix.mail.data.db;

import java.util.Date;

public class DateTypeConverter {

    public static Date fromTimestamp(Long timestamp) {
        return timestamp == null ? null : new Date(timestamp);
    }

    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
