package com.bravenix.calendar.api

/**
 * Kinds of CalDAV address, as getResourceType reports them.
 */
const val CALENDAR = 0
const val COLLECTION = 1
const val PRINCIPAL = 2
const val SIMPLE = 3
