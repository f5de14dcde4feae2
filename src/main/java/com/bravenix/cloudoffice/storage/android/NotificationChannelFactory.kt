package com.bravenix.cloudoffice.storage.android

/**
 *  The NotificationChannelFactory provides the notification channel for showing notification.
 */
interface NotificationChannelFactory {
    /**
     * Returns the channel used when showing a notification.
     */
    fun getChannel(): NotificationChannel
}
