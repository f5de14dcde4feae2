/*
 * Supplies a Notification implementation for a requested class and context, possibly null.
 */
package com.bravenix.calendar.android.notification

import android.content.Context
import kotlin.reflect.KClass

interface NotificationFactory {

    fun <T : Any> getNotification(clazz: KClass<T>, context: Context): Notification?
}
