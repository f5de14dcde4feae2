package com.bravenix.mail.analytics

/**
 * The provider of [AnalyticsGateway]
 */
interface AnalyticsGatewayProvider {

    /**
     * Returns the [AnalyticsGateway] instance
     */
    fun analyticsGateway(): AnalyticsGateway
}
