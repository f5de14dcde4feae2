package com.bravenix.myofficeauth.model

/**
 * Receives the login screen's events, each with named string parameters.
 */
interface Analytics {
    fun sendEvent(event: String, vararg params: Pair<String, String>)
}
