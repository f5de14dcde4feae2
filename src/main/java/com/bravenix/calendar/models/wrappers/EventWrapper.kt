package com.bravenix.calendar.models.wrappers

/**
 * Status codes: 0 marks a present entry, 1 a deleted one.
 */
const val STATUS_PRESENT = 0
const val STATUS_DELETED = 1
