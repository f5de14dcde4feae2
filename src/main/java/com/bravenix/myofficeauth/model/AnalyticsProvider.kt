/*
 * Supplies the Analytics instance to code that holds this interface.
 */
package com.bravenix.myofficeauth.model

interface AnalyticsProvider {
    fun analytics(): Analytics
}
