/*
 * Registers a default-importance notification channel with lights and vibration on Android 8.0 and
 * later, creating it only if no channel with that id exists yet.
 */
package com.bravenix.cloudoffice.storage.android

import android.annotation.TargetApi
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationManagerCompat

/**
 * Color.parseColor reads this as the channel's light color, so it must stay a valid #RRGGBB
 * string.
 */
private const val NEW_MESSAGE_DEFAULT_LIGHT_COLOR = "#F99800"

class AndroidNotificationChannelV26(context: Context) : NotificationChannel {
    private val notificationManager = NotificationManagerCompat.from(context)

    @TargetApi(Build.VERSION_CODES.O)
    override fun create(
            channelId: String,
            channelName: String) {

        val channel = notificationManager.getNotificationChannel(channelId)
        // An existing channel is left untouched, so a new channelName for the same id is not
        // applied.
        if (channel == null) {
            val notificationChannel =
                    android.app.NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
                            .apply {
                                enableLights(true)
                                lightColor = Color.parseColor(NEW_MESSAGE_DEFAULT_LIGHT_COLOR)
                                enableVibration(true)
                            }

            notificationManager.createNotificationChannel(notificationChannel)
        }
    }
}
