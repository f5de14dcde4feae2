/*
 * Defines one top-level string constant named for the FCM token.
 */
package com.bravenix.mail.fcm

const val FCM_TOKEN = "fcmToken"
