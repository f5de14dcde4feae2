/*
 * Picks the notification implementation by platform level: AndroidNotificationV26 on API 26 and
 * above, AndroidNotification below; the requested class is ignored and the result is never null.
 */
package com.bravenix.calendar.android.notification

import android.content.Context
import android.os.Build
import kotlin.reflect.KClass

class NotificationFactoryImpl : NotificationFactory {

    @Suppress("UNUSED_PARAMETER")
    override fun <T : Any> getNotification(
        clazz: KClass<T>,
        context: Context
    ): Notification? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        AndroidNotificationV26(context)
    } else {
        AndroidNotification(context)
    }
}
