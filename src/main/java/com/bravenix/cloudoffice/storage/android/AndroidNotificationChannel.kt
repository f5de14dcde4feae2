package com.bravenix.cloudoffice.storage.android

/**
 * Before API 26 there are no channels, so there is nothing to create.
 */
class AndroidNotificationChannel : NotificationChannel {
    override fun create(channelId: String, channelName: String) {}
}
