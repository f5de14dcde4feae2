package com.bravenix.calendar.api

/**
 * Sends an analytics event with its parameters (service first, then error type).
 */
fun interface AnalyticsSender {
    fun send(event: String, params: Array<String>)
}
