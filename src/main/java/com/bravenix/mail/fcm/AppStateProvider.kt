/*
 * Contract for asking whether the app is currently in the foreground.
 */
package com.bravenix.mail.fcm

interface AppStateProvider {

    fun isAppForeground(): Boolean

}
