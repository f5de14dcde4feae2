package com.bravenix.calendar.remote.connection

/**
 * HTTP status for missing or rejected credentials.
 */
const val UNAUTHORIZED = 401
