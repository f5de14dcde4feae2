/*
 * Picks the notification channel implementation by API level: Android 8.0 (API 26) and later get
 * system channels, and older versions get AndroidNotificationChannel.
 */
package com.bravenix.cloudoffice.storage.android

import android.content.Context
import android.os.Build

class AndroidNotificationChannelFactory(private val context: Context) : NotificationChannelFactory {
    override fun getChannel(): NotificationChannel {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AndroidNotificationChannelV26(context)
        } else {
            AndroidNotificationChannel()
        }
    }
}
