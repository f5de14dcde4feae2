package com.bravenix.calendar.android.accounts

const val SECONDS_PER_MINUTE = 60L
const val SYNC_INTERVAL_IN_MINUTES = 60L
const val FLEX_INTERVAL_IN_MINUTES = 5L
/**
 * Both intervals are in seconds: 5 × 60 = 300 and 60 × 60 = 3600.
 */
const val FLEX_INTERVAL = FLEX_INTERVAL_IN_MINUTES * SECONDS_PER_MINUTE
const val SYNC_INTERVAL = SYNC_INTERVAL_IN_MINUTES * SECONDS_PER_MINUTE
const val SYNC_INTERVAL_KEY = "SYNC_INTERVAL"
