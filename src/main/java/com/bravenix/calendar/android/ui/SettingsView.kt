/*
 * Screen states that the settings presenter switches between.
 */
package com.bravenix.calendar.android.ui

interface SettingsView {
    fun showError()
    fun showCheckingProgress()
    fun clearError()
    fun close()
}
