package com.bravenix.mail.analytics

import com.bravenix.mail.analytics.model.AnalyticProp
import com.bravenix.myofficeauth.model.Analytics

/**
 * Passes the private-cloud login screen's events on to the app's analytics, each parameter as a
 * property.
 */
class AuthAnalytics(private val analyticsGateway: AnalyticsGateway) : Analytics {

    override fun sendEvent(event: String, vararg params: Pair<String, String>) {
        if (params.isEmpty()) {
            analyticsGateway.sendEvent(event)
        } else {
            analyticsGateway.sendEvent(event, *params.map { AnalyticProp(it.first, it.second) }.toTypedArray())
        }
    }
}
