package com.bravenix.cloudoffice.storage.android

interface NotificationChannel {
    /**
     * Makes sure the channel exists before a notification is posted to it.
     */
    fun create(channelId: String, channelName: String)
}
